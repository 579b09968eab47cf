/*
 * Lists PDF files found under Constant.PARENT_DIR in a scrolling list. Each new view starts a
 * LoadData task, and its worker thread clears detailClasses and fills it through the recursive
 * loadFileList. onPostExecute then binds that list to an AllImageFile_adeptor on the main thread
 * and shows either the rows or the no-data text. The loader view covers the scan from onPreExecute
 * until the results arrive. onDestroyView cancels the task so that a finished scan is not
 * delivered to a view that is gone.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.FileOperationActivity.BaseFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.adeptor.AllImageFile_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_image extends BaseFragment {


    public int pos = 0;
    static String FILENAME;
    public static String OnlyFileName;
    /**
     * Static, so every instance shares it; onCreate reads it, and nothing in this class adds to
     * it.
     */
    public static ArrayList<File> inFiles = new ArrayList<>();
    ArrayList<String> FileNameList = new ArrayList<>();
    static ArrayList<String> FileSize = new ArrayList<>();
    /**
     * Static and never cleared here, so the dates pile up across instances: each onCreate appends
     * one more entry for each file in inFiles.
     */
    static ArrayList<String> FileDates = new ArrayList<>();
    RecyclerView relfile_recycleview;
    Context mcontext;
    AllImageFile_adeptor allImageFileAdeptor;
    ArrayList<DetailClass> detailClasses;
    LoadData loadData;
    TextView txtnodata;
    LinearLayout lin_loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i <= inFiles.size() - 1; i++) {
            // String.valueOf on a File gives its path, so this builds an equivalent File;
            // lastModified() returns 0 for a missing file, which yields the epoch date.
            File file = new File(String.valueOf(inFiles.get(i)));
            Date lastModDate = new Date(file.lastModified());
            FileDates.add(String.valueOf(lastModDate));
            System.out.println("=====>>FileSize====>>----->" + FileDates.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.allimagefile_fragment, container, false);
        relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        LoadBanner(rootView);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        relfile_recycleview.setLayoutManager(llm);
        lin_loader = rootView.findViewById(R.id.lin_loader);
        // Each view gets a fresh list, which the worker thread fills and onPostExecute passes to
        // the adapter.
        detailClasses = new ArrayList<>();
        txtnodata = rootView.findViewById(R.id.txtnodata);
        // An AsyncTask can run only once, so each view builds a new one; execute() queues it on
        // the shared serial executor.
        loadData = new LoadData();
        loadData.execute();
        return rootView;
    }

    // Walks fileLoc recursively; ext holds one or two extensions separated by '/'
    public void loadFileList(String fileLoc, String ext) {
        File file = new File(fileLoc);
        // "pdf" yields one element and "jpg/png" two; only the first two elements are ever
        // compared.
        String[] arrExt = ext.split("/");
        File[] files = file.listFiles();
        // listFiles returns null when fileLoc is not a readable directory, so that folder is
        // skipped and the caller's loop goes on with its siblings.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (arrExt.length == 1) {
                // Zero-length files fail this test and also fail the directory check below, so
                // they are dropped.
                if (f.length() > 0 && f.isFile() && Constant.getFileExtension(f).equalsIgnoreCase(arrExt[0])) {
                    String file_size = "";
                    // Sizes are whole kilobytes by integer division: 500,000 bytes gives 488 Kb,
                    // while 3,000,000 bytes gives 2929, which is over 1024 and becomes 2 Mb.
                    long size = f.length() / 1024;
                    if (size <= 1024) {
                        file_size = size + " Kb";
                    } else {
                        size = size / 1024;
                        file_size = size + " Mb";
                    }
                    Date lastModDate = new Date(f.lastModified());
                    // Files under 1024 bytes round to 0 Kb and are left out; after the Mb step
                    // size is at least 1, so every larger file passes.
                    if (size > 0) {
                        // Dates show as day, short month name and four-digit year, in the device's
                        // default locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        String date = simpleDateFormat.format(lastModDate);
                        detailClasses.add(new DetailClass(f.getName(), file_size, f.getAbsolutePath(), date, 0));
                    }
                } else {
                    // Subdirectories are searched with the same ext, depth first, and matches are
                    // appended in listFiles order, which is not sorted.
                    if (f.isDirectory()) {
                        loadFileList(f.getAbsolutePath(), ext);
                    }
                }
            } else {
                if (f.length() > 0 && f.isFile() && (Constant.getFileExtension(f).equalsIgnoreCase(arrExt[0]) || Constant.getFileExtension(f).equalsIgnoreCase(arrExt[1]))) {
                    String file_size = "";
                    long size = f.length() / 1024;
                    if (size <= 1024) {
                        file_size = size + " Kb";
                    } else {
                        size = size / 1024;
                        file_size = size + " Mb";
                    }
                    Date lastModDate = new Date(f.lastModified());
                    if (size > 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        String date = simpleDateFormat.format(lastModDate);
                        detailClasses.add(new DetailClass(f.getName(), file_size, f.getAbsolutePath(), date, 0));
                    }
                } else {
                    if (f.isDirectory()) {
                        loadFileList(f.getAbsolutePath(), ext);
                    }
                }
            }
        }

    }


    /**
     * A scan still running for this view hands nothing over; the next view scans again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing false does not interrupt the worker thread, so the walk still runs to its end.
        loadData.cancel(false);
    }

    /**
     * The String parameter and result carry nothing: execute() passes no arguments and
     * onPostExecute ignores the returned text.
     */
    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(final String... params) {
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            loadFileList(Constant.PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(final String result) {
            // Runs on the main thread once the walk is done; an empty list shows the no-data text
            // instead of rows.
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // Each completed scan replaces the adapter with a new one built on this view's list.
            allImageFileAdeptor = new AllImageFile_adeptor(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allImageFileAdeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the loader stays visible for the
            // whole scan.
            lin_loader.setVisibility(View.VISIBLE);
        }
    }
}
