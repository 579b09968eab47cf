/*
 * Lists DetailClass entries as rows showing name, size, creation date and a Kindle icon, sorted in
 * place at construction by the stored filter. A row tap first checks the network, then stores the
 * row's position, base file name and full path through PrefranceManager's static setters before
 * starting the operation screen for a result with request code 1. MData is the same list object
 * the caller passed, so sorting reorders the caller's list too.
 */
package com.talmelia.fastpdfconverter.adeptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.FileOperationActivity.PDfToKindle_Operation;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PreferenceHelper;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter over the PDFs found for the Kindle job (PDF_TO_EXCEL holds .azw3 files); a row tap stores
 * the file in PrefranceManager and starts PDfToKindle_Operation, as AllPPTfile_adeptor does for EPUB.
 */
public class AllExcelfile_adeptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DetailClass> MData;
    Context context;

    /**
     * The context must be an Activity, because a row tap casts it to start the operation screen
     * for a result.
     */
    public AllExcelfile_adeptor(Context _context, ArrayList<DetailClass> _filePaths) {
        context = _context;
        MData = _filePaths;
        // Sorting here puts the first bind in order; sortFiles does not notify the adapter itself.
        sortFiles(context);
    }

    public void sortFiles(Context _context) {
        // FILTER_BY sets the order, and name order applies when it is unset.
        final String strFilter = PreferenceHelper.getValue(_context, "FILTER_BY", "Name");
        Collections.sort(MData, (data1, data2) -> {
            if (strFilter.equals("Size")) {
                // Smallest file first.
                return Long.compare(data1.getFile().length(), data2.getFile().length());
            } else if (strFilter.equals("Date Modified")) {
                // The arguments are swapped so the newest comes first: lastModified 2000 against
                // 1000 gives compare(1000, 2000) = -1, which puts the 2000 file ahead.
                return Long.compare(data2.getFile().lastModified(), data1.getFile().lastModified());
            }
            // Case is ignored, so "apple.pdf" sorts before "Banana.pdf".
            return data1.getFile().getName().compareToIgnoreCase(data2.getFile().getName());
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.allpptfile_adeptor, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        holder.txtname.setText(MData.get(position).getName());
        // Concatenating with an empty string turns the size into a String whatever its type, so
        // setText never reads it as a resource id.
        holder.txtsize.setText("" + MData.get(position).getSize());
        holder.txtdate.setText(MData.get(position).getCreationDate());
        holder.imageView.setImageResource(R.drawable.kindle);
        holder.rootmain.setOnClickListener(view -> {
            // The conversion runs on a server, so a connection is needed.
            if (Constant.isNetworkAvailable(context)) {
                PrefranceManager.PUTPOSITION(position);
                String onlyfilename = new File(MData.get(position).getFilePath()).getName();
                // Requiring an index above 0 keeps names that start with a dot: "report.v2.pdf"
                // becomes "report.v2", ".pdf" stays ".pdf", and "notes" is unchanged.
                if (onlyfilename.indexOf(".") > 0) {
                    onlyfilename = onlyfilename.substring(0, onlyfilename.lastIndexOf("."));
                }
                PrefranceManager.PUTONLYFILENAME(onlyfilename);
                PrefranceManager.PUTFILEPATH(MData.get(position).getFilePath());
                ((Activity) context).startActivityForResult(new Intent(context, PDfToKindle_Operation.class), 1);
            } else {
                // With no connection nothing is stored and no screen starts.
                Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return MData.size();
    }

    /**
     * Finds each row's views once, so binds only set their text and image.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtname, txtsize, txtdate;
        RelativeLayout rootmain;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.label);
            txtsize = itemView.findViewById(R.id.filesize);
            txtdate = itemView.findViewById(R.id.creationdate);
            rootmain = itemView.findViewById(R.id.root_main);
        }
    }
}
