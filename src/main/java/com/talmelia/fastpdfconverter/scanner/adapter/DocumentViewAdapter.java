/*
 * Shows the scanned pages in a RecyclerView as zoomable photo views and reports taps as adapter
 * positions. The adapter keeps its own list: setPages replaces it and rebinds everything, while
 * addPage appends and animates one insertion. Binding shows mTempBitmap when it is set and
 * otherwise mDocumentBitmap, so an in-progress edit is displayed in place of the saved page.
 */
package com.talmelia.fastpdfconverter.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.databinding.ItemDocumentViewBinding;
import com.talmelia.fastpdfconverter.model.BitmapDocument;
import com.talmelia.fastpdfconverter.scanner.interfaces.DocumentClickListener;

import java.util.ArrayList;
import java.util.List;

public class DocumentViewAdapter extends RecyclerView.Adapter<DocumentViewAdapter.DocumentViewHolder> {
    private Context context;
    private ArrayList<BitmapDocument> mData;
    private DocumentClickListener documentClickListener;

    public DocumentViewAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect. A null argument leaves the adapter empty.
     */
    public void setPages(List<BitmapDocument> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addPage(BitmapDocument pageBitmapClass) {
        mData.add(pageBitmapClass);
        // The new item is always last; for example, adding a third page notifies an insertion at
        // index 2.
        notifyItemInserted(mData.size() - 1);
    }

    public void setDocumentClickListener(DocumentClickListener listener) {
        this.documentClickListener = listener;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocumentViewHolder(ItemDocumentViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        BitmapDocument documents = mData.get(position);
        if (documents.mTempBitmap != null) {
            holder.binding.photoView.setImageBitmap(documents.mTempBitmap);
        } else {
            holder.binding.photoView.setImageBitmap(documents.mDocumentBitmap);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemDocumentViewBinding binding;

        public DocumentViewHolder(ItemDocumentViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The minimum scale of 0.85 is also the starting scale, so each page opens slightly
            // zoomed out and cannot shrink further. Zooming in to 1.0 reaches the medium scale.
            binding.photoView.setMinimumScale(0.85f);
            binding.photoView.setMediumScale(1.0f);
            binding.photoView.setScale(0.85f);
            binding.photoView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (documentClickListener != null) {
                // Uses the holder's current position rather than a stored one, so it stays correct
                // after later insertions.
                documentClickListener.onDocumentClick(getAdapterPosition());
            }

        }
    }
}
