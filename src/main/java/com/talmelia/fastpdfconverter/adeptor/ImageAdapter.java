/*
 * Lists DetailClass files in a RecyclerView, each row showing name, size, creation date and an
 * icon chosen from the file extension. Tapping a row sends the file to openFile, which looks up a
 * MIME type from the path. openFile then hands path and type to openFileIntent, which builds an
 * ACTION_VIEW intent for an outside app. The shown list is the one passed to the constructor, and
 * getItemCount counts that list.
 */
package com.talmelia.fastpdfconverter.adeptor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.BubbleTextGetter;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.Utils.Util;
import com.talmelia.fastpdfconverter.activity.ImageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for a flat list of DetailClass files. Every row uses the same layout, and tapping a
 * row opens the file in an external viewer.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> implements BubbleTextGetter {

    private static final String TAG = "ImageAdapter";
    CallbackEvent callbackEvent;
    Context context;
    ArrayList<CompressfileDetailsClass> MData = new ArrayList<>();
    public static int GetPosition;
    private ItemCallClickLister clickListener;
    /**
     * The list actually shown; held by reference from the constructor and indexed by
     * onBindViewHolder and getItemCount.
     */
    ArrayList<DetailClass> detailClasses = new ArrayList<>();

    String[] fileList = null;

    ImageActivity imageActivity;

    public ImageAdapter(Activity activity, ArrayList<DetailClass> array, ImageActivity imageActivity) {
        this.detailClasses = array;
        this.context = activity;
        this.imageActivity = imageActivity;
        notifyDataSetChanged();
        Log.d("ImageAdapter", "ImageAdapter: " + array.size());
    }

    private ArrayList<String> FileSize_Orijinal = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout, parent, false);
        return new MyViewHolder(view);
    }

    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.txtname.setText(detailClasses.get(position).getName());
        holder.txtsize.setText(detailClasses.get(position).getSize() + "");
        holder.txtdate.setText(detailClasses.get(position).getCreationDate());
        Log.d(TAG, "onBindViewHolder: " + detailClasses.get(position).getSize() + "" + "vvvv" + detailClasses.get(position).getName());

        File originalFile = new File(detailClasses.get(position).getFilePath());
        String originalFileName = originalFile.getName();
        // A case-insensitive match picks the PDF icon, so report.PDF and report.pdf both get it; a
        // null extension or any other one, such as scan.jpg, falls to the generic image icon.
        String extension = Util.getFilenameExtension(originalFileName);
        if (extension != null && extension.equalsIgnoreCase("pdf")) {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf_icon));
        } else {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.image));
        }

        holder.rootmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the bind-time position when tapped, so the list must be
                // rebound if it changes.
                openFile(new File(detailClasses.get(position).getFilePath()));
            }
        });
    }

    /**
     * Opens path with an external viewer for mimeType; an ActivityNotFoundException shows a toast,
     * while any other exception, for example from FileProvider when the path is outside its
     * configured roots, is swallowed with no message.
     */
    public void openFileIntent(String path, String mimeType) {
        try {
            Intent pdfOpenintent = new Intent();
            pdfOpenintent.setAction(Intent.ACTION_VIEW);
            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            File file = new File(path);

            Uri pdfUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pdfUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } else {
                pdfUri = Uri.fromFile(file);
            }
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(pdfUri, mimeType);
            try {
                context.startActivity(pdfOpenintent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("===>MDataSize===>" + MData.size());
        // Counts detailClasses, the list onBindViewHolder reads from.
        return detailClasses.size();
    }





    @Override
    public String getTextToShowInBubble(int pos) {
        return null;
    }


    public void setClickListener(ItemCallClickLister clickListener) {
        this.clickListener = clickListener;
        System.out.println("itemClickListener" + clickListener);
    }



    /**
     * Resolves the MIME type from the path first so the system can match a viewer for that type,
     * then delegates to openFileIntent.
     */
    public void openFile(File f) {

        String mimeType = Util.getMimeTypeFromFilePath(f.getPath());
        openFileIntent(f.getPath(), mimeType);
    }

    /**
     * Holder whose views are looked up once at creation; txtname, txtsize, txtdate, imageView and
     * rootmain are the ones onBindViewHolder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtOrijinalsize, txtsize, txtdate, txtname;
        LinearLayout rootmain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgicon);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.txtdate);
            rootmain = itemView.findViewById(R.id.root_main);
        }
    }
}
