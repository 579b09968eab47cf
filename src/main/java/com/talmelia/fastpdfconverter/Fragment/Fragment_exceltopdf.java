/*
 * Lists the .azw3 files found directly in the directory Constant.PDF_TO_EXCEL, newest first, and
 * offers open, share, rename and delete actions on a tapped file. onCreateView starts LoadData,
 * which scans on a background thread through getListFiles and then builds the adapter on the main
 * thread. A row tap runs the CallbackEvent built in IntializeInteraface, which stores a full-list
 * index in PrefranceManager and opens FileOperation_Dialog. Each dialog action reads that index
 * back. Delete and rename rescan the directory on the main thread and attach a new adapter, and
 * filter narrows the shown rows by name once an adapter exists.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.ExceltoPdf_adeptor;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Fragment_exceltopdf extends Fragment implements ItemCallClickLister {
    RecyclerView recycle_compressfile;
    /**
     * Incremented once per matching file in every scan and not reset anywhere in this class, so it
     * counts files across all scans.
     */
    public int pos = 0;
    /**
     * Full, unfiltered list, sorted newest first after each scan. The index saved in
     * PrefranceManager points into this list, and delete and rename replace it with a new list
     * rather than clearing it.
     */
    ArrayList<CompressfileDetailsClass>compressfileDetailsClasses;
    ExceltoPdf_adeptor exceltoPdf_adeptor;
    ArrayList<String> FileNameList = new ArrayList<>();
    CallbackEvent callbackEvent;
    LinearLayout lin_loader;
    /**
     * Static, so it is shared by every instance of this fragment and keeps the File objects from
     * the most recent scan.
     */
    public static ArrayList<File> inFiles = new ArrayList<>();
    /**
     * Formatted size strings in scan order, not in the sorted display order.
     */
    static ArrayList<String> FileSize = new ArrayList<>();
    static ArrayList<String> FileSizeOrijinal = new ArrayList<>();
    String Renamefiles;
    public static String e_path;
    static ArrayList<String> FileDates = new ArrayList<>();
    TextView txtnodata;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is built before the list on the next line exists. It only reads
        // compressfileDetailsClasses when a row is clicked, and by then the list has been
        // assigned.
        IntializeInteraface();
        compressfileDetailsClasses=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=  inflater.inflate(R.layout.texttopdf_fragment,container,false);
        recycle_compressfile=v.findViewById(R.id.compresslistview);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recycle_compressfile.setLayoutManager(layoutManager1);
        txtnodata=(v.findViewById(R.id.txtnodata));
        lin_loader=v.findViewById(R.id.lin_loader);
        // A new scan starts each time the view is created. The RecyclerView has no adapter until
        // onPostExecute runs.
        new LoadData().execute();

        return v;
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // The directory scan runs off the main thread. It fills compressfileDetailsClasses,
            // FileNameList, FileSize and the static inFiles, emptied first for a view made again.
            inFiles.clear();
            FileNameList.clear();
            FileSize.clear();
            compressfileDetailsClasses.clear();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_EXCEL)));
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the scan and adds one last-modified string per scanned
            // file.
            for(int i=0;i<=inFiles.size()-1;i++)
            {
                File file = new File(String.valueOf(inFiles.get(i)));
                Date lastModified = new Date(file.lastModified());
                FileDates.add(String.valueOf(lastModified));
                System.out.println("=====>>CmpressfileSize====>>----->"+FileDates.size());
            }

            if(compressfileDetailsClasses==null){
                compressfileDetailsClasses=new ArrayList<>();
            }
            // An empty scan result shows txtnodata in place of the list.
            if (compressfileDetailsClasses!=null && compressfileDetailsClasses.size()>0){
                txtnodata.setVisibility(View.GONE);
            }else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // Descending by getTime, so a file stamped 2000 ms comes before one stamped 1000 ms.
            // Sorting has to happen before the adapter is built, because the saved row index
            // refers to this order.
            Collections.sort(compressfileDetailsClasses,(o1, o2) -> Long.compare(o2.getTime(),o1.getTime()));
            // The fragment passes itself as the ItemCallClickLister and callbackEvent as the
            // row-tap handler.
            exceltoPdf_adeptor = new ExceltoPdf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_exceltopdf.this);
            recycle_compressfile.setAdapter(exceltoPdf_adeptor);
            exceltoPdf_adeptor.notifyDataSetChanged();

            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            exceltoPdf_adeptor = null;
        }
    }

    /**
     * Reads only the top level, so subdirectories and their contents are skipped. listFiles
     * returns null when the path is not a readable directory, and then nothing is added. Results
     * are appended to the existing lists, so callers clear or replace those lists first.
     */
    private void getListFiles(File parentDir) {
        File[] files = parentDir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    // The suffix test is case-sensitive, so a name ending in ".AZW3" is not
                    // listed.
                    if (file.getName().endsWith(".azw3")) {
                        inFiles.add(file);
                        String file_name = file.getName();
                        file.getUsableSpace();

                        String file_path = file.getAbsolutePath();
                        Date lastModified = new Date(file.lastModified());
                        FileNameList.add(file_name);
                        String fileSize= String.valueOf(file.length());
                        double bytes = file.length();
                        String size;
                        double double_file_size;
                        // Picks a unit by strict comparisons. For example, 1,572,864 bytes is
                        // above 1,048,576, so it takes the MB branch: 1572864 / 1048576 gives
                        // "1.50 MB ". A 1,536-byte file gives "1.50 KB ".
                        if (bytes > 1024 * 1024 * 1024)//1GB)
                        {
                            // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int
                            // before the double division.
                            double_file_size = Double.parseDouble(fileSize) / (1024 * 1024 * 1024);

                            size = String.format("%.2f GB ", double_file_size);

                        } else if (bytes < 1024 * 1024 * 1024
                                && bytes > 1024 * 1024) {
                            double_file_size = Double.parseDouble(fileSize) / (1024 * 1024);

                            size = String.format("%.2f MB ", double_file_size);
                        } else if (bytes < 1024 * 1024
                                && bytes > 1024) {
                            double_file_size = Double.parseDouble(fileSize) / (1024);

                            size = String.format("%.2f KB ", double_file_size);
                        } else {
                            double_file_size = Double.parseDouble(fileSize);

                            size = String.format("%.2f bytes ", double_file_size);
                        }
                        FileSize.add(size);
                        // Produces a two-digit day, abbreviated month name and four-digit year in
                        // the default locale. This is the date shown per row, while the raw
                        // millisecond time is kept separately for sorting.
                        DateFormat simple = new SimpleDateFormat("dd MMM yyyy");
                        String date_cap = simple.format(lastModified);
                        // The last argument is the millisecond timestamp that the sort comparators
                        // read through getTime.
                        compressfileDetailsClasses.add(new CompressfileDetailsClass(file_name,size,file_path,date_cap, 0,lastModified.getTime()));
                        pos++;

                    }
                }
            }
        }
    }
    /**
     * Called from onCreate, before any view or adapter exists. The callback stores the full-list
     * index of the adapter's row GetPosition in PrefranceManager, and every action in the file
     * dialog reads its index back from there.
     */
    public void IntializeInteraface() {

        callbackEvent = new CallbackEvent() {
            @Override
            public void ItemClick() {
                System.out.println("Position====>"+ ExceltoPdf_adeptor.GetPosition);
                // The object the adapter holds at GetPosition is found in the full list with
                // indexOf, so the stored index is a full-list index whatever rows the adapter is
                // showing. indexOf returns -1 when no equal element is in the list.
                PrefranceManager.PUTPOSITION(compressfileDetailsClasses.indexOf(exceltoPdf_adeptor.MData.get(ExceltoPdf_adeptor.GetPosition)));
                FileOperation_Dialog();
            }
        };

    }

    /**
     * Replaced each time FileOperation_Dialog runs, so it refers to the most recently shown sheet.
     */
    private BottomSheetDialog dialog;

    void FileOperation_Dialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View sheetView = inflater.inflate(R.layout.screen_fileoperation,null);
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(sheetView);

        // The views are looked up through the dialog after setContentView, because the sheet
        // layout is only attached to the dialog at that point.
        LinearLayout openfile=dialog.findViewById(R.id.OpenFiles);
        LinearLayout sharefile=dialog.findViewById(R.id.ShareFile);
        LinearLayout Renamefile=dialog.findViewById(R.id.Renamefile);
        LinearLayout lay_deletefile=dialog.findViewById(R.id.lay_deletefile);
        LinearLayout rel_fileopt=dialog.findViewById(R.id.rel_fileopt);
        // Sets the asset font on every text view inside the sheet.
        overrideFonts(getActivity(),rel_fileopt);

        openfile.setOnClickListener(view -> {
            OpenEbookFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            dialog.dismiss();
        });
        sharefile.setOnClickListener(view -> {
            dialog.dismiss();
            share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
        });
        Renamefile.setOnClickListener(view -> {
            dialog.dismiss();
            Renamefiledialog();
        });
        lay_deletefile.setOnClickListener(view -> {
            // This only shows a confirmation. The file is deleted later, in the confirmation's
            // positive-button handler.
            deleteFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
            dialog.dismiss();
        });

        dialog.show();
    }

    public boolean deleteFile(final String Path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete data will be permanently deleted. ");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Delete",
                (dialog, id) -> {
                    try {
                        System.out.println("==========>>DeletePath====>" + Path);
                        File file = new File(Path);
                        // File.delete returns false rather than throwing on failure. The list is
                        // rebuilt either way, and the toast appears only when the delete
                        // succeeded.
                        boolean deleted = file.delete();
                        // The shared lists are replaced, and a new adapter is built over the new
                        // list, because the previous adapter still holds the old list object.
                        inFiles = new ArrayList<>();
                        FileNameList = new ArrayList<>();
                        FileSize = new ArrayList<>();

                        compressfileDetailsClasses = new ArrayList<>();
                        getListFiles(new File(String.valueOf(Constant.PDF_TO_EXCEL)));
                        Collections.sort(compressfileDetailsClasses,(o1, o2) -> Long.compare(o2.getTime(),o1.getTime()));

                        exceltoPdf_adeptor = new ExceltoPdf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_exceltopdf.this);
                        recycle_compressfile.setAdapter(exceltoPdf_adeptor);
                        exceltoPdf_adeptor.notifyDataSetChanged();
                        if (deleted) {
                            Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("tag", e.getMessage());
                    }
                });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();

        alert.show();

        // Returns before the user answers the confirmation, so the result says nothing about
        // whether the file was deleted.
        return false;
    }


    public void share(File outputFile) {
        try {
            Uri imageUri;
            // From API 22 up, a content URI comes from FileProvider with the authority package
            // name plus ".provider". getUriForFile throws when no provider with that authority
            // covers the file, and the catch below then drops the share without any message.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".provider", outputFile);
            } else {
                imageUri = Uri.fromFile(outputFile);
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            // Sets the MIME type on the share intent so the chooser lists apps that accept this
            // ebook type.
            share.setType("application/vnd.amazon.mobi8-ebook");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_STREAM, imageUri);

            startActivity(Intent.createChooser(share, "Share " + getResources().getString(R.string.app_name)));
        } catch (Exception ignored) {
        }
    }

    public void OpenEbookFile(File file) {
        openFileIntent(file, "application/azw3");
    }

    /**
     * Sends a VIEW intent with the given MIME type for the file. OpenEbookFile is the only caller
     * in this class.
     */
    public void openFileIntent(File file, String type) {
        try {
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_VIEW);

            Uri uri;

            // Uses the content-URI path from API 24 up, which is a higher threshold than the one
            // share uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        file);

            } else {
                uri = Uri.fromFile(file);
            }


            Log.e("Urri", " " + uri);


            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving viewer open the content URI without holding
            // storage permission itself.
            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent1.setDataAndType(uri, type);

            e_path = "file://" + file.getAbsolutePath();


            // ActivityNotFoundException means no installed app handles the type, and a toast is
            // shown. Any other failure is caught by the outer block and ignored.
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file.First Install the Kindle App", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {

        }
    }
    void Renamefiledialog(){
        final Dialog Renamedialog=new Dialog(getActivity());
        Renamedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       // Not cancelable, so only the Rename and Cancel buttons close it.
       Renamedialog.setCancelable(false);
        Renamedialog.setContentView(R.layout.rename_filedirectory_dialog);
        Renamedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Renamedialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button Rename=Renamedialog.findViewById(R.id.bt_rename);
        Button cancel=Renamedialog.findViewById(R.id.bt_cancel);
        EditText edt_text=Renamedialog.findViewById(R.id.edt_name);
        RelativeLayout rel_rename=Renamedialog.findViewById(R.id.rel_rename);
        overrideFonts(getActivity(),rel_rename);

        Rename.setOnClickListener(v -> {
            // An empty field keeps the dialog open and shows a toast. A name made only of spaces
            // passes this check.
            if (!String.valueOf(edt_text.getText()).isEmpty()){
                Renamefiles = String.valueOf(edt_text.getText());
                // The file index is read from PrefranceManager at click time, so it is whatever
                // the last row tap stored.
                if (RenameFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath())) {
                    Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the rename worked, and a failure shows no
                // message.
                Renamedialog.dismiss();
            }else {
                Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();

            }
        });
        cancel.setOnClickListener(v -> Renamedialog.dismiss());
        Renamedialog.show();
    }
    /**
     * The source path is the directory prefix plus the stored file's name, not the stored path
     * itself. The target always gets ".azw3" appended, so the renamed file still passes the scan
     * filter. Typing "notes" gives "notes.azw3", while typing "notes.azw3" gives
     * "notes.azw3.azw3".
     */
    private boolean RenameFile(String FilePath) {
        String name = new File(FilePath).getName();
        File from = new File(Constant.PDF_TO_EXCEL + name);
        File to = new File(Constant.PDF_TO_EXCEL + Renamefiles+".azw3");
        // renameTo reports failure with false instead of throwing, and a name another file has is
        // refused. In that case the list and adapter are left as they were.
        boolean success = !to.exists() && from.renameTo(to);
        // On success the list is rebuilt and a new adapter attached, in the same way as after a
        // delete.
        if (success) {
            inFiles = new ArrayList<>();

            FileNameList = new ArrayList<>();

            compressfileDetailsClasses = new ArrayList<>();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_EXCEL)));
            Collections.sort(compressfileDetailsClasses,(o1, o2) -> Long.compare(o2.getTime(),o1.getTime()));

            exceltoPdf_adeptor = new ExceltoPdf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_exceltopdf.this);
            recycle_compressfile.setAdapter(exceltoPdf_adeptor);
            exceltoPdf_adeptor.notifyDataSetChanged();
        }
        return success;
    }
    /**
     * Walks the view tree depth first and gives each TextView, including Buttons and EditTexts, a
     * typeface loaded from assets. Typeface.createFromAsset throws when the asset is missing. The
     * exception is swallowed, so views not yet reached keep their default font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView)  {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Helvetica_C.otf"));

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Part of the ItemCallClickLister contract. Here it only prints to the console.
     */
    @Override
    public void onCallClick(View view, int Position) {
        System.out.println("====>Ca----->>");
    }

    /**
     * Matches the typed text as a case-insensitive substring, lowercasing with the default locale.
     * An empty string matches every item, and matches keep the sorted full-list order. Nothing
     * happens while the list is empty or the adapter is null, as it is during a LoadData scan.
     */
    public void filter(String text) {
        ArrayList<CompressfileDetailsClass> temp = new ArrayList();
        if (compressfileDetailsClasses.size()>0 && exceltoPdf_adeptor!=null){
        for(CompressfileDetailsClass d: compressfileDetailsClasses){
            if(d.getName().toLowerCase().contains(text.toLowerCase())){
                temp.add(d);

            }

        }

        //update recyclerview
        exceltoPdf_adeptor.filterList(temp);}}
}
