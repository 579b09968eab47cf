/*
 * Lists PDF files found under the storage root in a vertical RecyclerView. onCreateView builds the
 * view, hides action_layout and starts a LoadData task. onPreExecute shows the loader, and
 * doInBackground fills detailClasses by a recursive walk of Constant.PARENT_DIR. onPostExecute,
 * back on the main thread, hands that list to an AllTextfile_adeptor and replaces the loader with
 * either the list or the no-data text. detailClasses is the only state the task and the fragment
 * share, and each onCreateView replaces it with an empty list before the task starts.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.FileOperationActivity.BaseFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.adeptor.AllTextfile_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FragmentText_new extends BaseFragment {
    static String FILENAME;
    public static String OnlyFileName;
    ArrayList<String> FileNameList = new ArrayList<>();
    RecyclerView relfile_recycleview;
    public int pos = 0;
    AllTextfile_adeptor allTextfile_adeptor;
    public static ArrayList<String> Mdataname = new ArrayList<>();
    RelativeLayout action_layout;
    Context mcontext;
    LinearLayout lin_loader;
    ArrayList<DetailClass> detailClasses;
    TextView txtnodata;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alltextfile_fragment, container, false);
        this.relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        action_layout = rootView.findViewById(R.id.action_layout1);
        action_layout.setVisibility(View.GONE);
        LoadBanner(rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        this.relfile_recycleview.setLayoutManager(mLayoutManager);
        lin_loader = rootView.findViewById(R.id.lin_loader);
        // Created before execute() below, so the background walk has an empty list to append to;
        // the adapter later receives this same list.
        detailClasses = new ArrayList<>();
        txtnodata = rootView.findViewById(R.id.txtnodata);
        new LoadData().execute();
        return rootView;
    }

    /**
     * Walks Dir depth first and appends a DetailClass to detailClasses for each matching file of
     * at least 1024 bytes. ext holds one extension or two joined by a slash. For example,
     * "doc/docx" splits into {"doc","docx"} and takes the second branch, and anything after a
     * second slash is ignored; "pdf" gives length 1. Matching ignores case and compares against
     * whatever Constant.getFileExtension returns. Anything that is neither a matching file nor a
     * directory is skipped.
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
                    // Whole kilobytes, rounded down: 1,500 bytes gives 1, while 700 bytes gives 0
                    // and is dropped by the size > 0 check even though it passed the length test.
                    long size = file.length() / 1024;
                    String size_str = "";
                    // Up to 1024 KB stays in KB, so exactly 1 MiB reads "1024 Kb". Above that, the
                    // KB count is divided again and truncated, so 1536 KB reads "1 Mb".
                    if (size <= 1024) {
                        size_str = size + " Kb";
                    } else {
                        size_str = (size / 1024) + " Mb";
                    }
                    Date lastModDate = new Date(file.lastModified());
                    if (size > 0) {
                        // Uses the default locale: two-digit day, short month name, four-digit
                        // year.
                        SimpleDateFormat datett = new SimpleDateFormat("dd MMM yyyy");
                        String stdate = datett.format(lastModDate);
                        DetailClass detailClass = new DetailClass(file.getName(), size_str, file.getAbsolutePath(), stdate, 0);
                        detailClasses.add(detailClass);
                    }
                } else if (file.isDirectory()) {
                    // Recursion has no depth limit; unreadable subdirectories stop at the null
                    // check above.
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
                    loadFileList(file.getAbsolutePath(), ext);
                }
            }
        }
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg0) {
            // Runs on the background thread, so nothing reached from here may touch views.
            loadFileList(Constant.PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the walk has returned, so the size check sees the
            // complete list.
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            allTextfile_adeptor = new AllTextfile_adeptor(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allTextfile_adeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
        }
    }
}
