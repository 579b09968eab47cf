/*
 * Builds a scrolling list of PDF files on external storage and scans again each time a view is
 * created. onCreateView starts a LoadData task whose doInBackground clears detailClasses and walks
 * the tree with the recursive loadFileList. onPostExecute then binds the results to an
 * AllPPTfile_adeptor on the main thread. A loader view covers the scan, and a no-data text
 * replaces the list when no file qualifies. onDestroyView cancels a scan that is still running.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.talmelia.fastpdfconverter.adeptor.AllPPTfile_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_ppt extends BaseFragment {


    /**
     * Evaluated once when the class loads, so every instance searches from the same external
     * storage root.
     */
    public static final String PARENT_DIR = Environment.getExternalStorageDirectory().toString();
    public int pos = 0;
    static String FILENAME;
    public static String OnlyFileName;
    /**
     * Static and shared by all instances; only onCreate reads it here.
     */
    public static ArrayList<File> inFiles = new ArrayList<>();
    ArrayList<String> FileNameList = new ArrayList<>();
    static ArrayList<String> FileSize = new ArrayList<>();
    /**
     * Static and never cleared in this class, so each new instance appends another full set of
     * dates.
     */
    static ArrayList<String> FileDates = new ArrayList<>();
    RecyclerView relfile_recycleview;
    Context mcontext;
    AllPPTfile_adeptor allPPTfile_adeptor;
    TextView txtnodata;
    LinearLayout lin_loader;
    ArrayList<DetailClass> detailClasses;
    LoadData loadData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With an empty inFiles the loop body never runs; otherwise one date string is added per
        // file, on every instance creation.
        for (int i = 0; i <= inFiles.size() - 1; i++) {
            // The path text of the File is wrapped again; lastModified() gives 0 for a missing
            // file.
            File file = new File(String.valueOf(inFiles.get(i)));
            Date lastModDate = new Date(file.lastModified());
            FileDates.add(String.valueOf(lastModDate));
            System.out.println("=====>>FileSize====>>----->" + FileDates.size());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.allpptfile_fragment, container, false);
        relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        relfile_recycleview.setLayoutManager(llm);
        LoadBanner(rootView);
        // A new list for each view; the worker thread fills it and onPostExecute hands it to the
        // adapter.
        detailClasses = new ArrayList<>();
        lin_loader = rootView.findViewById(R.id.lin_loader);
        txtnodata = rootView.findViewById(R.id.txtnodata);
        // A task object can execute only once, so each view creates its own; execute() runs it on
        // the serial background executor.
        loadData = new LoadData();
        loadData.execute();
        return rootView;
    }

    // Walks fileLoc recursively; ext holds one or two extensions separated by '/'
    public void loadFileList(String fileLoc, String ext) {
        File file = new File(fileLoc);
        // With "pdf" arrExt holds one entry, so the single-extension branch handles every file; a
        // third entry would be ignored.
        String[] arrExt = ext.split("/");
        File[] files = file.listFiles();
        // An unreadable or non-directory path lists as null, and that branch of the walk just
        // ends.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (arrExt.length == 1) {
                // The extension test ignores case, so both "a.PDF" and "a.pdf" match; zero-length
                // files are skipped.
                if (f.length() > 0 && f.isFile() && Constant.getFileExtension(f).equalsIgnoreCase(arrExt[0])) {
                    String file_size = "";
                    // The 1024 limit is inclusive: 1,048,576 bytes shows as 1024 Kb, while
                    // 1,049,600 bytes is 1025 KB and shows as 1 Mb.
                    long size = f.length() / 1024;
                    if (size <= 1024) {
                        file_size = size + " Kb";
                    } else {
                        size = size / 1024;
                        file_size = size + " Mb";
                    }
                    Date lastModDate = new Date(f.lastModified());
                    // A size of 0 means under 1024 bytes, so tiny matches are not listed.
                    if (size > 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        String date = simpleDateFormat.format(lastModDate);
                        detailClasses.add(new DetailClass(f.getName(), file_size, f.getAbsolutePath(), date, 0));
                    }
                } else {
                    // Recursion reuses the same ext and appends to the same shared list, so
                    // results come in depth-first listing order.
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
        // With false the walk is not interrupted; it keeps running on its worker thread until it
        // finishes.
        loadData.cancel(false);
    }

    /**
     * No input is passed and the "Executed" result is not used; the result lives in detailClasses.
     */
    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(final String... params) {
            // The search starts from the external storage root and looks for "pdf" only.
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            loadFileList(PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(final String result) {
            // On the main thread: with no matches, the no-data text shows over an empty list.
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // The adapter is built from the filled list only after the scan, so it never sees a
            // half-filled list.
            allPPTfile_adeptor = new AllPPTfile_adeptor(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allPPTfile_adeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the background walk begins, and hidden in
            // onPostExecute.
            lin_loader.setVisibility(View.VISIBLE);
        }
    }
}
