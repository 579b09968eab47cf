/*
 * Lists PDF files under Constant.PARENT_DIR in a RecyclerView backed by AllExcelfile_adeptor.
 * onCreate appends a last-modified date string for each entry of the static inFiles to the static
 * FileDates. onCreateView gives each view a new detailClasses and starts LoadData. LoadData shows
 * the loader, fills the list on a background thread, then swaps the loader for either the list or
 * the no-data text. onDestroyView cancels the task so a destroyed view is never updated.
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
import com.talmelia.fastpdfconverter.adeptor.AllExcelfile_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_excel extends BaseFragment {
    static String FILENAME;
    ArrayList<String> FileNameList = new ArrayList<>();
    RecyclerView relfile_recycleview;
    public int pos = 0;
    AllExcelfile_adeptor allExcelfile_adeptor;
    static ArrayList<String> FileSize = new ArrayList<>();
    static ArrayList<String> FileDates = new ArrayList<>();
    public static String OnlyFileName;
    public static ArrayList<File> inFiles = new ArrayList<>();
    Context mcontext;
    LinearLayout lin_loader;
    ArrayList<DetailClass> detailClasses;
    LoadData loadData;
    TextView txtnodata;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation over the whole static inFiles list, adding one FileDates
        // entry per file each time.
        for (int i = 0; i <= inFiles.size() - 1; i++) {
            // String.valueOf on a File gives its path, from which a new File is built.
            File file = new File(String.valueOf(inFiles.get(i)));
            Date lastModDate = new Date(file.lastModified());
            FileDates.add(String.valueOf(lastModDate));
            System.out.println("=====>>FileSize====>>----->" + FileDates.size());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.allexcelfile_fragment, container, false);
        this.relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        this.relfile_recycleview.setLayoutManager(mLayoutManager);
        LoadBanner(rootView);
        // Created before the task starts, because the walk appends to it and the adapter is later
        // built from it.
        detailClasses=new ArrayList<>();
        lin_loader = rootView.findViewById(R.id.lin_loader);
        txtnodata = rootView.findViewById(R.id.txtnodata);
        loadData = new LoadData();
        loadData.execute();
        return rootView;
    }


    /**
     * Appends to detailClasses every file under Dir, at any depth, that is at least 1024 bytes
     * long and whose extension equals ext, or either half of a slash-separated ext, ignoring case.
     * A directory that cannot be listed adds nothing and ends only its own branch.
     */
    public void loadFileList(String Dir, String ext) {
        File f = new File(Dir);
        String data[] = ext.split("/");
        // listFiles() returns null for directories that cannot be read
        File[] files = f.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (data.length == 1) {
                if (file.length() > 0 && file.isFile() && Constant.getFileExtension(file).equalsIgnoreCase(data[0])) {
                    // Truncated to whole KB: 10,240 bytes gives 10, and 1,023 bytes gives 0.
                    long size = file.length() / 1024;
                    String size_str = "";
                    if (size <= 1024) {
                        size_str = size + " Kb";
                    } else {
                        size_str = (size / 1024) + " Mb";
                    }
                    Date lastModDate = new Date(file.lastModified());
                    if (size > 0) {
                        SimpleDateFormat datett = new SimpleDateFormat("dd MMM yyyy");
                        // Formats with the default locale; a new formatter is made for each file.
                        String stdate = datett.format(lastModDate);
                        DetailClass detailClass = new DetailClass(file.getName(), size_str, file.getAbsolutePath(), stdate, 0);
                        detailClasses.add(detailClass);
                    }
                } else if (file.isDirectory()) {
                    loadFileList(file.getAbsolutePath(), ext);
                }
            } else {
                if (file.length() > 0 && file.isFile() && (Constant.getFileExtension(file).equalsIgnoreCase(data[0]) || Constant.getFileExtension(file).equalsIgnoreCase(data[1]))) {
                    long size = file.length() / 1024;
                    String size_str = "";
                    if (size <= 1024) {
                        size_str = size + " Kb";
                    } else {
                        size_str = (size / 1024) + " Mb";
                    }
                    Date lastModDate = new Date(file.lastModified());
                    if (size > 0) {
                        SimpleDateFormat datett = new SimpleDateFormat("dd MMM yyyy");
                        String stdate = datett.format(lastModDate);
                        DetailClass detailClass = new DetailClass(file.getName(), size_str, file.getAbsolutePath(), stdate, 0);
                        detailClasses.add(detailClass);
                    }
                } else if (file.isDirectory()) {
                    // Subfolders are searched with the unchanged ext.
                    loadFileList(file.getAbsolutePath(), ext);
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
        loadData.cancel(false);
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the main thread. detailClasses is read only after this returns.
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            // Scans only for the pdf extension; the list is read only on the main thread after
            // this returns.
            loadFileList(Constant.PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Either branch leaves exactly one of the no-data text and the filled list in view
            // once the loader hides.
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            allExcelfile_adeptor = new AllExcelfile_adeptor(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allExcelfile_adeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
        }
    }
}
