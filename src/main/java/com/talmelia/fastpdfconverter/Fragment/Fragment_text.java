/*
 * Shows PDF files from external storage in a list and filters them by name as the user types into
 * the shared Screen_home.searchview. Each view starts a LoadData task that clears detailClasses
 * and fills it on a worker thread through the recursive Search_Dir. onPostExecute then binds that
 * list to an AllfileAdapter. The TextWatcher added in onCreateView calls filter, which works only
 * once an adapter exists. onDestroyView cancels the scan and detaches the watcher. The static
 * FileSize, FileDates and inFiles lists are shared by all instances.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.FileOperationActivity.BaseFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.activity.Screen_home;
import com.talmelia.fastpdfconverter.adeptor.AllfileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class Fragment_text extends BaseFragment {

    public int pos = 0;
    static String FILENAME;
    RelativeLayout action_layout;
    public static String OnlyFileName;
    /**
     * Static; only onPostExecute reads it here, and nothing in this class adds to it.
     */
    public static ArrayList<File> inFiles = new ArrayList<>();
    ArrayList<String> FileNameList = new ArrayList<>();
    /**
     * Static and never cleared; Search_Dir appends one size per .pdf found, even files too small
     * to be listed.
     */
    static ArrayList<String> FileSize = new ArrayList<>();
    static ArrayList<String> FileDates = new ArrayList<>();
    public static ArrayList<String> Mdataname = new ArrayList<>();

    RecyclerView relfile_recycleview;
    Context mcontext;
    AllfileAdapter allTextfile_adeptor;
    TextView txtnodata;
    LinearLayout lin_loader;
    TextWatcher watcher;
    /**
     * Replaced in onCreateView, so filter and the task always work on the current view's list.
     */
    ArrayList<DetailClass> detailClasses = new ArrayList<>();
    LoadData loadData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alltextfile_fragment, container, false);
        relfile_recycleview = rootView.findViewById(R.id.allfilelistview);
        action_layout = rootView.findViewById(R.id.action_layout1);
        action_layout.setVisibility(View.GONE);
        LoadBanner(rootView);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        relfile_recycleview.setLayoutManager(llm);
        lin_loader = rootView.findViewById(R.id.lin_loader);
        detailClasses = new ArrayList<>();
        txtnodata = rootView.findViewById(R.id.txtnodata);
        loadData = new LoadData();
        loadData.execute();


        // searchview is static, so the watcher each onCreateView call adds is removed again when
        // the view is destroyed.
        Screen_home.searchview.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        return rootView;
    }

    private void filter(String text) {
        ArrayList<DetailClass> filterList = new ArrayList<>();
        // Until a scan has finished (adapter null), or when nothing was found, typing has no
        // effect.
        if (detailClasses.size() > 0 && allTextfile_adeptor != null) {
            for (DetailClass item : detailClasses) {
                // Case-insensitive substring match on the file name: "rep" matches "Report.pdf",
                // and an empty query matches every item, which restores the full list.
                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(item);
                }
            }
            // detailClasses itself stays whole, so each query is matched against the full scan,
            // not against the previous result.
            allTextfile_adeptor.filterList(filterList);
        }
    }

    /**
     * Depth-first walk; listFiles gives null for an unreadable or non-directory path, and that
     * path is then skipped.
     */
    public void Search_Dir(File dir) {
        File FileList[] = dir.listFiles();
        if (FileList != null) {
            for (int i = 0; i < FileList.length; i++) {
                if (FileList[i].isDirectory()) {
                    Search_Dir(FileList[i]);
                } else {

                    // This suffix test is case-sensitive, so "Scan.PDF" is not listed.
                    if (FileList[i].getName().endsWith(".pdf")) {
                        String filename = FileList[i].getName();
                        String filepath = FileList[i].getAbsolutePath();
                        Date lastModDate = new Date(FileList[i].lastModified());
                        // Whole kilobytes by integer division: 5,000,000 bytes gives 4882, which
                        // is over 1024 and becomes 4 Mb.
                        long size = FileList[i].length() / 1024;
                        String file_size = "";
                        if (size <= 1024) {
                            FileSize.add(size + " Kb");
                            file_size = size + " Kb";
                        } else {
                            size = size / 1024;
                            FileSize.add(size + " Mb");
                            file_size = size + " Mb";
                        }
                        // Both branches add the same entry, so pos only counts .pdf files; files
                        // under 1024 bytes (size 0) are counted but never listed.
                        if (pos % 5 == 0) {
                            if (size > 0) {
                                // The date is Date.toString() output, not a pattern-formatted
                                // string.
                                detailClasses.add(new DetailClass(filename, file_size, filepath, String.valueOf(lastModDate), 0));
                            }
                        } else {
                            if (size > 0) {
                                detailClasses.add(new DetailClass(filename, file_size, filepath, String.valueOf(lastModDate), 0));
                            }
                        }
                        // pos is never reset in this class, so it keeps counting across rescans of
                        // the same instance.
                        pos++;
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
        loadData.cancel(false);
        // Otherwise the static searchview would keep calling filter on this fragment after its
        // view is gone.
        Screen_home.searchview.removeTextChangedListener(watcher);
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(final String... params) {
            // Resolved on the worker thread at the start of each scan.
            String root_sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            // A cancelled scan of an earlier view runs before this one and may have added to
            // the list.
            detailClasses.clear();
            Search_Dir(new File(root_sd));
            return "Executed";
        }

        @Override
        protected void onPostExecute(final String result) {

            // On the main thread, the dates of inFiles are appended to the static FileDates after
            // every completed scan, so repeated scans add duplicates.
            for (int i = 0; i <= inFiles.size() - 1; i++) {
                File file = new File(String.valueOf(inFiles.get(i)));
                Date lastModDate = new Date(file.lastModified());
                FileDates.add(String.valueOf(lastModDate));
            }
            if (detailClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // Setting the adapter field here is what lets filter act on this list.
            allTextfile_adeptor = new AllfileAdapter(getActivity(), detailClasses);
            relfile_recycleview.setAdapter(allTextfile_adeptor);
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            allTextfile_adeptor = null;
        }
    }
}
