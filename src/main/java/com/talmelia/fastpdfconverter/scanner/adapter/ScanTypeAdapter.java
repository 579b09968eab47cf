/*
 * Shows the scan-mode labels from Constant.SCAN_TYPE as cards and highlights the one at
 * scanPosition in the accent colour. A tap only reports its position to the ClickListener. The
 * highlight moves only when the caller passes the new position back through setScanPosition, which
 * rebinds every card.
 */
package com.talmelia.fastpdfconverter.scanner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.databinding.ListItemScanTypeBinding;
import com.talmelia.fastpdfconverter.scanner.interfaces.ClickListener;

public class ScanTypeAdapter extends RecyclerView.Adapter<ScanTypeAdapter.ScanTypeViewHolder> {

    String[] scanType;
    /**
     * Starts at 1, so the second label is highlighted until setScanPosition is called.
     */
    int scanPosition = 1;
    Context context;
    ClickListener clickListener;

    public ScanTypeAdapter(Context context) {
        this.context = context;
        scanType = Constant.SCAN_TYPE;
    }

    public void setOnItemClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setScanPosition(int position){
        scanPosition = position;
        // Rebinds every row because both the old and the new highlighted card must be redrawn.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ScanTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScanTypeViewHolder(ListItemScanTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScanTypeViewHolder holder, int position) {
        String data = scanType[position];
        if (scanPosition == holder.getAdapterPosition())
            holder.binding.rootLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        else holder.binding.rootLayout.setCardBackgroundColor(Color.TRANSPARENT);
        holder.binding.scanItem.setText(data);
    }

    @Override
    public int getItemCount() {
        return scanType.length;
    }

    public class ScanTypeViewHolder extends RecyclerView.ViewHolder {
        ListItemScanTypeBinding binding;

        public ScanTypeViewHolder(ListItemScanTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.scanItem.setOnClickListener(view -> {
                // NO_POSITION is -1, so taps on a holder that is being removed or laid out are
                // ignored.
                if (getAdapterPosition() > RecyclerView.NO_POSITION){
                    if (clickListener != null){
                        clickListener.onItemClick(getAdapterPosition(), view);
                    }
                }
            });
        }
    }
}
