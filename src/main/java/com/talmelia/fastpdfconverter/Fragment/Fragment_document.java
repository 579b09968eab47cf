/*
 * Lists PDF files under external storage in a RecyclerView backed by AllDocumentfile_adeptor.
 * onCreate separately turns each entry of the static inFiles into a last-modified date string and
 * appends it to the static FileDates. onCreateView creates a new detailClasses and starts
 * LoadData. LoadData shows the loader, walks PARENT_DIR off the main thread, then shows either the
 * list or the no-data text. onDestroyView cancels that task.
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
import com.talmelia.fastpdfconverter.adeptor.AllDocumentfile_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_document extends BaseFragment {
    public static final String PARENT_DIR = Environment.getExternalStorageDirectory().toString();
    static String FILENAME;
    static ArrayList<String> FileSize = new ArrayList<>();
    static ArrayList<String> FileDates = new ArrayList<>();
    public static String OnlyFileName;
    ArrayList<String> FileNameList = new ArrayList<>();
    RecyclerView relfile_recycleview;
    public int pos = 0;
    AllDocumentfile_adeptor allDocumentfile_adeptor;
    public static ArrayList<File> inFiles = new ArrayList<>();
    Context mcontext;
    LinearLayout lin_loader;
    ArrayList<DetailClass> detailClasses;
    LoadData loadData;
    TextView txtnodata;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Visits every index of inFiles; with an empty list the body never runs. Nothing here
        // clears FileDates, so each onCreate appends one more date per file.
        for (int i = 0; i <= inFiles.size() - 1; i++) {
            // Rebuilds a File from the entry's path, since String.valueOf on a File yields its
            // path.
            File file = new File(String.valueOf(inFiles.get(i)));
            Date lastModDate = new Date(file.lastModified());
            // Date.toString uses its fixed pattern with weekday, time and zone, not the "dd MMM
            // yyyy" label the scan produces.
            FileDates.add(String.valueOf(lastModDate));
            // Prints the running count of FileDates, which grows by one each pass.
            System.out.println("=====>>FileSize====>>----->" + FileDates.size());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alldocumentfile_fragment, container, false);
        this.relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        this.relfile_recycleview.setLayoutManager(mLayoutManager);
        LoadBanner(rootView);
        // Must exist before execute() below, because doInBackground clears and fills it.
        detailClasses=new ArrayList<>();
        lin_loader = rootView.findViewById(R.id.lin_loader);
        txtnodata = rootView.findViewById(R.id.txtnodata);
        loadData = new LoadData();
        loadData.execute();
        return rootView;
    }

    /**
     * Depth-first walk that appends one DetailClass per non-empty file whose extension matches
     * ext, ignoring case. ext may name two extensions joined by a slash, and a match on either one
     * counts. Directories are never added themselves, only searched.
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
                    // Files under 1024 bytes give 0 here and are dropped below, so the smallest
                    // label ever shown is "1 Kb".
                    long size = file.length() / 1024;
                    String size_str = "";
                    // The boundary is inclusive: 1024 KB still reads "1024 Kb", and 1025 KB reads
                    // "1 Mb".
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
                    // Every nested level shares the one detailClasses list, so results from
                    // subfolders mix with those of their parents in visit order.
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
        // With false the running walk is not interrupted; AsyncTask then calls onCancelled instead
        // of onPostExecute.
        loadData.cancel(false);
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the main thread. The result is read only in onPostExecute.
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            loadFileList(PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // Built only after the walk completes, so the adapter has the full list from its first
            // layout.
            allDocumentfile_adeptor = new AllDocumentfile_adeptor(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allDocumentfile_adeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
        }
    }
}
