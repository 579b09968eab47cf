/*
 * Lists the .epub files found directly in the folder Constant.PDF_TO_EPUB and lets the user open,
 * share, rename or delete one. A background LoadData task fills the lists through getListFiles.
 * The main thread then sorts the entries newest first and hands them to a PPTtoPDf_adeptor in the
 * RecyclerView. A tap on a row reaches the CallbackEvent built in onCreate, which stores that
 * row's index in the full list through PrefranceManager and opens a bottom sheet; every sheet
 * action reads that stored index back. Delete and rename rescan the folder on the main thread and
 * install a fresh adapter, while filter narrows the current adapter's rows by name.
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
import com.talmelia.fastpdfconverter.adeptor.PPTtoPDf_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Fragment_ppttopdf extends Fragment implements ItemCallClickLister {
    RecyclerView recycle_compressfile;
    /**
     * Static, so one list is shared by every instance of this fragment; it holds the File objects
     * of the latest scan in the order listFiles returned them.
     */
    public static ArrayList<File> inFiles= new ArrayList<>();
    PPTtoPDf_adeptor ppTtoPDf_adeptor;
    /**
     * Static like inFiles; the formatted size strings are appended by getListFiles in the same
     * order as inFiles.
     */
    static ArrayList<String> FileSize= new ArrayList<>();
     static ArrayList<String> FileSizeOrijinal= new ArrayList<>();
    static ArrayList<String> FileDates= new ArrayList<>();
    ArrayList<String> FileNameList= new ArrayList<>();
    /**
     * The full, unfiltered list each adapter is built from. Sheet actions index it with the
     * position stored in PrefranceManager, so the order must still match the one in place when the
     * row was tapped; rescans re-sort it before a new adapter is made.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses;
    CallbackEvent callbackEvent;
    private BottomSheetDialog dialog;
    TextView txtnodata;
    String Renamefiles;
    LinearLayout lin_loader;
    /**
     * Incremented once for each .epub entry that getListFiles adds.
     */
    public int pos=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is made before any view exists, so the same object goes to every adapter
        // created later.
        IntializeInteraface();
        compressfileDetailsClasses  = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.ppttopdf_fragment, container, false);
        recycle_compressfile = view.findViewById(R.id.compresslistview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycle_compressfile.setLayoutManager(layoutManager);


        txtnodata = view.findViewById(R.id.txtnodata);
        lin_loader=view.findViewById(R.id.lin_loader);

        // A fresh scan runs each time the view is created, for example when the user returns from
        // another screen.
        new LoadData().execute();
        return view;
    }
    private class LoadData extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            // getListFiles appends, so a view made again starts from empty lists.
            inFiles.clear();
            FileNameList.clear();
            FileSize.clear();
            compressfileDetailsClasses.clear();
            // Only this folder is read, not its subfolders; the value returned is not used because
            // the lists are filled as a side effect.
            getListFiles(new File(String.valueOf(Constant.PDF_TO_EPUB) ));
            return "Executed";
        }
        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread after the scan and adds one date string per file found.
            for (int pp = 0; pp <= inFiles.size() - 1; pp++) {

                File file = new File(String.valueOf(inFiles.get(pp)));

                Date lastModDate = new Date(file.lastModified());
                FileDates.add(String.valueOf(lastModDate));
                System.out.println("=====>>CmpressfileSize====>>----->" + FileDates.size());
            }
            // The no-data text shows only when the scan found no .epub file.
            if (compressfileDetailsClasses.size()>0)
            {
                txtnodata.setVisibility(View.GONE);
            }
         else{
                txtnodata.setVisibility(View.VISIBLE);
        }
            // newest files first
            Collections.sort( compressfileDetailsClasses, (obj1, obj2) -> Long.compare(obj2.getTime(), obj1.getTime()));
            // The fragment is passed both the callback for row taps and itself as the
            // ItemCallClickLister.
            ppTtoPDf_adeptor = new PPTtoPDf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_ppttopdf.this);
            recycle_compressfile.setAdapter(ppTtoPDf_adeptor);
            ppTtoPDf_adeptor.notifyDataSetChanged();
            lin_loader.setVisibility(View.GONE);
        }
        @Override
        protected void onPreExecute() {
           lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            ppTtoPDf_adeptor = null;
        }
    }
    /**
     * Appends to the lists rather than replacing them, so callers clear or replace them first.
     * Entries end up in folder order, and callers sort them afterwards.
     */
    private List<File> getListFiles(File parentDir) {
        File[] files = parentDir.listFiles();
        // listFiles gives null when the path is not a readable directory, and the scan then adds
        // nothing.
        if (files != null) {
            for (File file : files) {
                String size = "";
                if (!file.isDirectory()) {
                    // The suffix test is case-sensitive, so a file named "Book.EPUB" is left out.
                    if (file.getName().endsWith(".epub")) {
                        inFiles.add(file);

                        String name = file.getName();
                        file.getUsableSpace();

                        /* Getting the absolute path of the file */
                        String path = file.getAbsolutePath();
                        Date lastModDate = new Date(file.lastModified());
                        FileNameList.add(name);
                                long length = file.length();
                                // The unit is chosen by range. For example, 1572864 bytes is above
                                // 1048576 but below 1073741824, so it is shown as "1.50 MB ".
                                if (length > (1024 * 1024 * 1024)) {
                                    size = String.format("%.2f GB ", (double) length / (1024 * 1024 * 1024));
                                } else if (length < (1024 * 1024 * 1024) && length >(1024 * 1024)) {
                                    size = String.format("%.2f MB ", (double) length / (1024 * 1024));
                                } else if (length < (1024 * 1024) && length > 1024) {
                                    size = String.format("%.2f KB ", (double) length / 1024);
                                } else {
                                    size = String.format("%.2f bytes ", (double) length);
                                }

                                FileSize.add(size);
                                // The readable date has the pattern day, short month name, year;
                                // the raw millisecond time is stored as well because sorting uses
                                // it and not this string.
                                String modifiedDate = new SimpleDateFormat("dd MMM yyyy").format(lastModDate);
                                compressfileDetailsClasses.add(new CompressfileDetailsClass(name, size, path, modifiedDate, 0, lastModDate.getTime()));
                                pos++;
                            }

                        }
                    }
                }
        return inFiles;
    }

    public void IntializeInteraface() {
        callbackEvent = new CallbackEvent() {
            @Override
            public void ItemClick() {
                System.out.println("Position====>" + PPTtoPDf_adeptor.GetPosition);
                // GetPosition is a position in the adapter's MData, which may be a filtered
                // subset. indexOf maps that item back to its index in the full list, so the sheet
                // acts on the right file even after a search.
                PrefranceManager.PUTPOSITION(compressfileDetailsClasses.indexOf(ppTtoPDf_adeptor.MData.get(PPTtoPDf_adeptor.GetPosition)));
                FileOperation_Dialog();
            }
        };
    }
    void FileOperation_Dialog(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screen_fileoperation, null);
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        LinearLayout OpenFiles = dialog.findViewById(R.id.OpenFiles);
        LinearLayout ShareFile = dialog.findViewById(R.id.ShareFile);
        LinearLayout Renamefile = dialog.findViewById(R.id.Renamefile);
        LinearLayout lay_deletefile = dialog.findViewById(R.id.lay_deletefile);
        LinearLayout rel_fileopt = dialog.findViewById(R.id.rel_fileopt);
        // Applies the bundled font to every text view inside the sheet before it is shown.
        overrideFonts(getActivity(), rel_fileopt);

        OpenFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("=====>>>EpubIs===>>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                // Opens the file behind the stored index with the EPUB MIME type through
                // openFileIntent.
                OpenEbookFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
                dialog.dismiss();

            }
        });
        ShareFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            }
        });
        Renamefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Renamefiledialog();
            }
        });
        lay_deletefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks for confirmation here; the file is removed later, if the user presses
                // Delete.
                deleteFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public boolean deleteFile(final String Path) {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose Delete or
        // Cancel.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("Are you sure you want to delete data will be permanently deleted. ");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    System.out.println("==========>>DeletePath====>" + Path);
                    // The folder is rescanned whether or not delete succeeds, so the list always
                    // matches what is left on disk.
                    boolean deleted = new File(Path).delete();
                    // New list objects replace the old ones, so the previous adapter keeps its own
                    // list while the new one is built from the fresh scan.
                    inFiles=new ArrayList<>();
                    FileNameList=new ArrayList<>();
                    compressfileDetailsClasses=new ArrayList<>();
                    getListFiles(new File(String.valueOf(Constant.PDF_TO_EPUB)));
                    Collections.sort( compressfileDetailsClasses, (obj1, obj2) -> Long.compare(obj2.getTime(), obj1.getTime()));
                    ppTtoPDf_adeptor = new PPTtoPDf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_ppttopdf.this);
                    recycle_compressfile.setAdapter(ppTtoPDf_adeptor);
                    ppTtoPDf_adeptor.notifyDataSetChanged();
                    // The success toast appears only when File.delete reports true; a failed
                    // delete shows nothing.
                    if (deleted) {
                        Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }

            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        // Returns before the user answers, so the value is always false and says nothing about
        // whether the file was removed.
        return false;
    }

    void ShareFile() {
        Uri photoUri = Uri.parse(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/epub+zip");
        share.putExtra(Intent.EXTRA_STREAM, photoUri);
        startActivity(Intent.createChooser(share, "Share image using"));
    }
    public void share(File file)
    {

        try{
            Uri uri = null;
            // From API 22 on, a content URI comes from the FileProvider whose authority is the
            // package name plus ".provider"; older versions pass a plain file URI.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                uri = FileProvider.getUriForFile(getActivity(),  getActivity().getPackageName() + ".provider" ,file);
            }
            else {
                uri = Uri.fromFile(file);
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/epub+zip");
            intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent,"Share "+getResources().getString(R.string.app_name)));
        }
        catch(Exception ex)
        {

        }
    }
    public void OpenEbookFile(File file)
    {


        // Delegates to openFileIntent with the EPUB MIME type so that an installed reader can
        // offer to open the file.
        openFileIntent(file,"application/epub+zip" );

    }
    public void openFileIntent (File filePath, String type) {
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = null;
            // From API 24 on, a content URI from the FileProvider is used, because file URIs
            // passed to other apps are rejected on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity()
                        .getApplicationContext()
                        .getPackageName()
                        + ".provider", filePath);
            } else {
                uri = Uri.fromFile(filePath);
            }


            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }

        }
        catch(Exception ea)
        {
        }
    }
    void Renamefiledialog()
    {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final Button bt_rename = dialog.findViewById(R.id.bt_rename);
        final Button bt_cancel = dialog.findViewById(R.id.bt_cancel);

        final EditText edt_text=dialog.findViewById(R.id.edt_name);
        RelativeLayout rel_rename = dialog.findViewById(R.id.rel_rename);
        overrideFonts(getActivity(), rel_rename);

        bt_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused. Any other text, spaces included, is used as
                // typed as the new base name.
                if(edt_text.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Renamefiles=edt_text.getText().toString();
                    // The stored index picks the file to rename, and the toast appears only when
                    // RenameFile reports success.
                    if (RenameFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath())) {
                        Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }
    private boolean RenameFile(String oldFilePath)
    {
        File file = new File(oldFilePath);
        String filename = file.getName();

        File oldfile = new File(Constant.PDF_TO_EPUB + filename);

        // ".epub" is appended to the typed name. For example, entering "notes" targets
        // "notes.epub" under Constant.PDF_TO_EPUB, the same prefix the old path is rebuilt with.
        File newfile = new File(Constant.PDF_TO_EPUB + Renamefiles+".epub");
        // A name another file has is refused, as a failed renameTo is.
        boolean success = !newfile.exists() && oldfile.renameTo(newfile);
        // The list is rebuilt only after a successful rename, through the same clear, rescan, sort
        // and new-adapter steps used after a delete.
        if (success)
        {
            inFiles=new ArrayList<>();
            FileNameList=new ArrayList<>();
            compressfileDetailsClasses=new ArrayList<>();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_EPUB)));
            Collections.sort( compressfileDetailsClasses, (obj1, obj2) -> Long.compare(obj2.getTime(), obj1.getTime()));
            ppTtoPDf_adeptor = new PPTtoPDf_adeptor(getActivity(), compressfileDetailsClasses,callbackEvent,Fragment_ppttopdf.this);

            recycle_compressfile.setAdapter(ppTtoPDf_adeptor);
            ppTtoPDf_adeptor.notifyDataSetChanged();

        }
        return success;
    }
    /**
     * Walks the view tree depth first and gives each TextView leaf, which includes Buttons and
     * EditTexts, the typeface from "Helvetica_C.otf" in assets. Any exception, such as a missing
     * asset, stops the walk and leaves the remaining views unchanged.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),"Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCallClick(View view, int position) {
        // The ItemCallClickLister callback only logs a line; row taps are handled through
        // callbackEvent instead.
        System.out.println("====>Ca----->>");
    }
    public void filter(String s) {

        ArrayList<CompressfileDetailsClass> fileBeansList=new ArrayList<>();
        // Nothing happens until a scan has produced entries and an adapter exists. The match is a
        // case-insensitive substring test, so an empty query keeps every entry.
        if(compressfileDetailsClasses.size()>0&&ppTtoPDf_adeptor!=null){
            for (CompressfileDetailsClass fileBean:compressfileDetailsClasses){
                if (fileBean.getName().toLowerCase().contains(s.toLowerCase())){
                    fileBeansList.add(fileBean);
                }
            }
            ppTtoPDf_adeptor.filterList(fileBeansList);
        }
    }
}
