/*
 * Lists PDF files under external storage and narrows the list as the home screen's search box
 * changes. onCreateView starts LoadData and hooks a TextWatcher onto Screen_home.searchview.
 * LoadData clears the list, walks PARENT_DIR, builds allfileAdapter, calls Screen_home.sortFiles
 * and attaches the adapter. detailClasses and allfileAdapter are public static, so code outside
 * the class can reach them, and filter acts only once both are in place. onDestroyView cancels the
 * task and unhooks the watcher.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.talmelia.fastpdfconverter.activity.Screen_home;
import com.talmelia.fastpdfconverter.adeptor.AllfileAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_AllPdfFiles extends BaseFragment {
    /**
     * Resolved once when the class loads; every scan in this class starts from this root.
     */
    public static final String PARENT_DIR = Environment.getExternalStorageDirectory().toString();
    public static String OnlyFileName;
    ArrayList<String> FileNameList = new ArrayList<>();
    RecyclerView relfile_recycleview;
    public int pos = 0;
    public static AllfileAdapter allfileAdapter;
    Context mcontext;
    LinearLayout lin_loader;
    /**
     * Replaced by an empty list in each onCreateView, so every view starts from a new list that
     * the scan fills and the filter reads.
     */
    public static ArrayList<DetailClass> detailClasses;
    LoadData loadData;
    TextView txtnodata;
    TextWatcher watcher;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mcontext = getActivity();
        View rootView = inflater.inflate(R.layout.allimagefile_fragment, container, false);
        LoadBanner(rootView);
        this.relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        this.relfile_recycleview.setLayoutManager(mLayoutManager);
        lin_loader = rootView.findViewById(R.id.lin_loader);
        detailClasses = new ArrayList<>();
        txtnodata = rootView.findViewById(R.id.txtnodata);
        loadData = new LoadData();
        loadData.execute();
        // Refilters after every edit of the shared search box. The watcher is removed again when
        // this view is destroyed.
        Screen_home.searchview.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // editable.toString() is the whole current query, not just the edited part, so
                // each call filters again from the full list.
                filter(editable.toString());
            }
        });

        return rootView;
    }
  /**
   * Builds a new list of items whose name contains text, ignoring case, and passes it to the
   * adapter. detailClasses itself is never narrowed, so widening the query brings items back. For
   * example, "inv" keeps "Invoice.pdf" and drops "report.pdf". An empty query matches every item.
   * The method does nothing while the list is empty or the adapter is null, and onPreExecute makes
   * the adapter null for the length of a scan.
   */
  private void filter(String text) {
        ArrayList<DetailClass> filterArrayList=new ArrayList<>();
        if (detailClasses.size()>0){
            if (allfileAdapter!=null){
                //loop for all items
                for (DetailClass item:detailClasses){
                    if (item.getName().toLowerCase().contains(text.toLowerCase())){
                        filterArrayList.add(item);
                    }
                }
                //call filter function to in adapter
                allfileAdapter.filterList(filterArrayList);
            }
        }
    }


    /**
     * Recursively appends matching files of at least 1 KB to the static detailClasses. A two-part
     * ext such as "doc/docx" matches either extension; here it is only called with "pdf".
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
                    // Integer division: 2,621,440 bytes is 2560 KB, which is above 1024, so the
                    // label becomes 2560 / 1024 = "2 Mb" with the fraction dropped.
                    long size = file.length() / 1024;
                    String size_str = "";
                    if (size <= 1024) {
                        size_str = size + " Kb";
                    } else {
                        size_str = (size / 1024) + " Mb";
                    }
                    Date lastModDate = new Date(file.lastModified());
                    // Tests only the KB count, so a file of 1 to 1023 bytes that passed the length
                    // test is still left out.
                    if (size > 0) {
                        SimpleDateFormat datett = new SimpleDateFormat("dd MMM yyyy");
                        String stdate = datett.format(lastModDate);
                        DetailClass detailClass = new DetailClass(file.getName(), size_str, file.getAbsolutePath(), stdate, 0);
                        detailClasses.add(detailClass);
                    }
                } else if (file.isDirectory()) {
                    // Subfolders are visited in the order listFiles returns them; this method does
                    // not sort.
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




    /**
     * A scan still running for this view hands nothing over; the next view scans again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadData.cancel(false);
        // Without this, later edits in the shared search box would keep calling filter on a
        // fragment whose view is gone.
        Screen_home.searchview.removeTextChangedListener(watcher);
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the main thread. detailClasses is read only after this returns.
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            // execute() uses AsyncTask's default serial executor, which runs tasks one at a time;
            // that is why an earlier cancelled walk completes before this clear runs.
            loadFileList(PARENT_DIR, "pdf");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread only if the task was not cancelled, so the views read here
            // belong to a live view.
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // The static adapter is assigned before sortFiles is called and before it is
            // attached to the list.
            allfileAdapter = new AllfileAdapter(getActivity(), detailClasses);
            Screen_home.sortFiles(mcontext);
            relfile_recycleview.setAdapter(allfileAdapter);
            lin_loader.setVisibility(View.GONE);
        }


        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            allfileAdapter = null;
        }
    }




}
