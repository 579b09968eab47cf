/*
 * Lists the .txt files found directly inside the Constant.PDF_TO_TEXT folder, newest first, in a
 * RecyclerView, and offers open, share, rename and delete actions from a bottom sheet.
 * onCreateView starts LoadData, which scans the folder through getListFiles on a background thread
 * and then builds a TexttoPdf_adeptor on the UI thread. Tapping a row fires callbackEvent, which
 * stores that row's index in compressfileDetailsClasses through PrefranceManager, and every dialog
 * action reads that index back when its button is pressed. Delete and rename rescan the folder on
 * the UI thread and install a new adapter, while filter only narrows what the current adapter
 * shows.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.FileUtils;
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.TexttoPdf_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Fragment_texttopdf extends Fragment implements ItemCallClickLister {

    /**
     * Static, so its contents outlive this fragment instance and are shared by every instance;
     * getListFiles only appends, which is why each rescan first empties these lists or replaces
     * them with new empty ones.
     */
    public static ArrayList<File> inFiles = new ArrayList<>();
    /**
     * Static like inFiles, so any instance of this fragment sees the same contents.
     */
    static ArrayList<String> FileSize = new ArrayList<>();
    static ArrayList<String> FileSizeOrijinal = new ArrayList<>();
    /**
     * Gets one entry per scanned file in onPostExecute.
     */
    static ArrayList<String> FileDates = new ArrayList<>();
    /**
     * File names in scan order, filled alongside inFiles by getListFiles.
     */
    ArrayList<String> FileNameList = new ArrayList<>();
    /**
     * The master list of row data, sorted newest first. Each adapter is built from it, and the
     * index stored through PrefranceManager points into it, so it must not be reordered between a
     * tap and the dialog action that uses that index.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses;
    RecyclerView recycle_compressfile;
    Context mContext;
    /**
     * Raised by one for every .txt file that getListFiles adds.
     */
    public int pos = 0;
    TextView txtnodata;
    LinearLayout lin_loader;
    private BottomSheetDialog dialog;
    CallbackEvent callbackEvent;
    /**
     * Carries the name typed in the rename dialog to RenameFile, which appends ".txt" to it.
     */
    String Renamefiles;
    TexttoPdf_adeptor texttoPdf_adeptor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any adapter is created, because each TexttoPdf_adeptor is handed
        // callbackEvent, and a null callback would make row taps do nothing here.
        IntializeInteraface();
        // Created here rather than in LoadData, so doInBackground can clear it and getListFiles
        // can append to it.
        compressfileDetailsClasses = new ArrayList<>();
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.texttopdf_fragment, container, false);
        recycle_compressfile = rootview.findViewById(R.id.compresslistview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recycle_compressfile.setLayoutManager(mLinearLayoutManager);
        mContext = getActivity();
        lin_loader = rootview.findViewById(R.id.lin_loader);
        txtnodata = rootview.findViewById(R.id.txtnodata);
        // The scan runs off the UI thread. The views found above must already be set, because
        // onPreExecute and onPostExecute use lin_loader, txtnodata and recycle_compressfile.
        new LoadData().execute();
        return rootview;
    }

    /**
     * Scans only the top level of parentDir, without descending into subfolders. listFiles returns
     * null when the path is not a readable directory, and then nothing is added. Each match goes
     * into inFiles, FileNameList and compressfileDetailsClasses. The returned static list is
     * ignored by every caller shown here.
     */
    private List<File> getListFiles(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() && file.getName().endsWith(".txt")) {
                    inFiles.add(file);
                    String name = file.getName();
                    file.getUsableSpace();
                    String PathName = file.getAbsolutePath();
                    Date lastModDate = new Date(file.lastModified());
                    FileNameList.add(name);
                    // The length is held as a double so that the divisions below keep their
                    // fractions.
                    double bytes = file.length();
                    String size = null;
                    // The unit is picked by size range. For example, 5,242,880 bytes falls in the
                    // MB branch and gives "5.00 MB ", and 2048 bytes gives "2.00 KB ". Every label
                    // keeps a trailing space.
                    if (bytes > 1024 * 1024 * 1024) {
                        double gigabytes = (bytes / (1024 * 1024 * 1024));
                        size = String.format("%.2f GB ", gigabytes);
                    } else if (bytes < 1024 * 1024 * 1024 && bytes > 1024 * 1024) {
                        double megabytes = (bytes / (1024 * 1024));
                        size = String.format("%.2f MB ", megabytes);
                    } else if (bytes < 1024 * 1024 && bytes > 1024) {
                        double kilobytes = (bytes / (1024));
                        size = String.format("%.2f KB ", kilobytes);
                    } else {
                        size = String.format("%.2f bytes ", bytes);
                    }
                    if (bytes > 1) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        String getdate = simpleDateFormat.format(lastModDate);
                        // The raw modified time is stored as well as the formatted date, because
                        // the sort comparators order rows by getTime.
                        compressfileDetailsClasses.add(new CompressfileDetailsClass(name, size, PathName, getdate, 0, lastModDate.getTime()));
                    } else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        String getdate = simpleDateFormat.format(lastModDate);
                        compressfileDetailsClasses.add(new CompressfileDetailsClass(name, size, PathName, getdate, 0, lastModDate.getTime()));
                    }
                    Log.e("count", "c " + compressfileDetailsClasses.size());
                    pos++;
                }
            }
        }
        return inFiles;
    }


    public void IntializeInteraface() {
        callbackEvent = new CallbackEvent() {
            @Override
            public void ItemClick() {
                // The adapter publishes the tapped row in a static field. Storing it through
                // PrefranceManager lets every dialog action below read the same index back. The
                // row of the shown (maybe filtered) list becomes its index in
                // compressfileDetailsClasses.
                System.out.println("Position====>" + TexttoPdf_adeptor.GetPosition);
                // The adapter's list may be a filtered subset, so indexOf finds the tapped item in
                // the full list. This only works when the adapter holds the same objects as
                // compressfileDetailsClasses.
                PrefranceManager.PUTPOSITION(compressfileDetailsClasses.indexOf(texttoPdf_adeptor.MData.get(TexttoPdf_adeptor.GetPosition)));
                FileOperation_Dialog();
            }
        };
    }

    /**
     * Builds a new bottom sheet each time a row is tapped. None of the listeners capture a path
     * when the sheet is built; each one reads PrefranceManager.GETPOSITION() when its button is
     * pressed.
     */
    void FileOperation_Dialog() {
        View sheetview = LayoutInflater.from(getActivity()).inflate(R.layout.screen_fileoperation, null);
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(sheetview);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout Open_file = dialog.findViewById(R.id.OpenFiles);
        LinearLayout Share_file = dialog.findViewById(R.id.ShareFile);
        LinearLayout ReName_File = dialog.findViewById(R.id.Renamefile);
        LinearLayout Delete_File = dialog.findViewById(R.id.lay_deletefile);
        LinearLayout rel_fileopt = dialog.findViewById(R.id.rel_fileopt);
        // Applies the bundled font to every TextView inside the sheet's layout.
        overrideFonts(getActivity(), rel_fileopt);
        Open_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("=====>>>===>>TextFile===>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                OpenTextFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
                dialog.dismiss();
            }
        });

        Share_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the share chooser opens, so it is not left behind the
                // chooser.
                dialog.dismiss();
                share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            }
        });

        ReName_File.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Renamefiledialog();
            }
        });

        Delete_File.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only opens a confirmation dialog; the file is removed later, in that
                // dialog's Delete button.
                deleteFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns as soon as the confirmation dialog is shown, so the return value never reflects the
     * deletion. setCancelable(false) means only the two buttons can close the dialog.
     */
    public boolean deleteFile(final String path) {
        AlertDialog.Builder alter = new AlertDialog.Builder(getActivity());
        alter.setMessage("Are you sure you want to delete data will be permanently deleted.");
        alter.setCancelable(false);

        alter.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    System.out.println("==========>>DeletePath====>" + path);
                    // The list below is rebuilt whether or not delete succeeded; the result only
                    // decides whether the toast appears.
                    boolean deleted = new File(path).delete();
                    // Replacing the lists rather than clearing them leaves the old adapter holding
                    // the old list, and the new adapter receives the fresh one.
                    inFiles = new ArrayList<>();
                    FileNameList = new ArrayList<>();
                    FileSize = new ArrayList<>();
                    compressfileDetailsClasses = new ArrayList<>();
                    getListFiles(new File(String.valueOf(Constant.PDF_TO_TEXT)));
                    // Re-sorts newest first so that stored indexes line up with what the new
                    // adapter shows.
                    Collections.sort(compressfileDetailsClasses, (cdc, cdc1) -> Long.compare(cdc1.getTime(), cdc.getTime()));
                    texttoPdf_adeptor=new TexttoPdf_adeptor(getActivity(),compressfileDetailsClasses,callbackEvent,Fragment_texttopdf.this);
                    recycle_compressfile.setAdapter(texttoPdf_adeptor);
                    texttoPdf_adeptor.notifyDataSetChanged();


                    if (deleted) {
                        Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure in the rescan or the adapter rebuild is only logged; the dialog
                    // closes either way.
                    Log.e("tag", e.getMessage());
                }
            }
        });
        alter.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alter.create().show();
        return false;
    }


    void ShareFile() {
        Uri uri = Uri.parse(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    private void shareFile() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "MyApp File Share: " + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, "MyApp File Share: " + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getName());
        startActivity(Intent.createChooser(shareIntent, compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getName()));
    }

    public void share(File mFile) {
        try {
            Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", mFile) : Uri.fromFile(mFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share " + getResources().getString(R.string.app_name)));
        } catch (Exception e) {
        }
    }


    /**
     * Always opens with the text/plain type, whatever the file's extension.
     */
    public void OpenTextFile(File file) {
        FileUtils.getMimeType(file);
        openFileIntent(file, "text/plain");
    }

    /**
     * Opens the file with ACTION_VIEW. From Android N a FileProvider content URI is used, because
     * exposing a raw file URI there makes startActivity throw.
     */
    public void openFileIntent(File filePath, String type) {
        try {
            Intent viewFileIntent = new Intent();
            viewFileIntent.setAction(Intent.ACTION_VIEW);
            viewFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", filePath);
            } else {
                uri = Uri.fromFile(filePath);
            }
            viewFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces every flag set above. The intent then carries only the read grant
            // that lets the viewer open the content URI, so any further flag must be added after
            // this line with addFlags.
            viewFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewFileIntent.setDataAndType(uri, type);
            try {
                startActivity(viewFileIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The name field takes a base name only; RenameFile appends ".txt". setCancelable(false)
     * leaves the Rename and Cancel buttons as the only ways to close the dialog.
     */
    void Renamefiledialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applies the DialogAnimation style to the dialog's window when it opens and closes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button btnrename = dialog.findViewById(R.id.bt_rename);
        final EditText edt_text = dialog.findViewById(R.id.edt_name);

        RelativeLayout rel_rename = dialog.findViewById(R.id.rel_rename);
        Button bt_cancel = dialog.findViewById(R.id.bt_cancel);
        overrideFonts(getActivity(), rel_rename);


        btnrename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here; a name made only of spaces passes through.
                if (edt_text.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();
                } else {
                    // Must be stored before RenameFile runs, because RenameFile reads the new name
                    // from this field instead of taking it as a parameter.
                    Renamefiles = String.valueOf(edt_text.getText());
                    if (RenameFile(String.valueOf(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()))) {
                        Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whether or not the rename succeeded; only the toast shows
                    // the difference.
                    dialog.dismiss();
                }
            }


        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Rebuilds the source path from Constant.PDF_TO_TEXT and the bare file name. This assumes the
     * file lives directly in that folder and that the constant ends with a separator. For example,
     * "a.txt" renamed with "b" becomes PDF_TO_TEXT + "b.txt". If renameTo fails, or another file
     * has that name, the lists and the adapter are left unchanged.
     */
    private boolean RenameFile(String filepath) {
        String name = new File(filepath).getName();
        File from = new File(Constant.PDF_TO_TEXT + name);
        File to = new File(Constant.PDF_TO_TEXT + Renamefiles + ".txt");
        // The exists check runs first, so an existing file is never overwritten; && skips renameTo
        // in that case.
        boolean success = !to.exists() && from.renameTo(to);
        if (success) {
            inFiles = new ArrayList<>();
            FileNameList = new ArrayList<>();
            compressfileDetailsClasses = new ArrayList<>();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_TEXT)));
            Collections.sort(compressfileDetailsClasses, (cdc, cdc1) -> Long.compare(cdc1.getTime(), cdc.getTime()));
            // A new adapter is built around the freshly scanned list, so the indexes stored from
            // later taps point into that list.
            texttoPdf_adeptor=new TexttoPdf_adeptor(getActivity(),compressfileDetailsClasses,callbackEvent,this);
            recycle_compressfile.setAdapter(texttoPdf_adeptor);
            texttoPdf_adeptor.notifyDataSetChanged();
        }
        return success;
    }


    /**
     * Walks the view tree depth first. ViewGroups are descended into, and every other TextView,
     * including Button and EditText since they extend it, gets the Helvetica_C.otf asset font. The
     * typeface is loaded again for each view. Any exception, such as a missing asset, is
     * swallowed, and the views keep their default font.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Helvetica_C.otf"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * String-path variant of openFileIntent. Before Android N it passes Uri.parse of the plain
     * path instead of Uri.fromFile.
     */
    public void openFileIntent(String filePath, String type) {
        try {
            Intent viewFileIntent = new Intent();
            viewFileIntent.setAction(Intent.ACTION_VIEW);
            viewFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String storagePath = filePath;
            File file = new File(storagePath);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            } else {
                uri = Uri.parse(storagePath);
            }
            // As in the File variant, this replaces the NEW_TASK flag set above.
            viewFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewFileIntent.setDataAndType(uri, type);
            try {
                startActivity(viewFileIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Required by ItemCallClickLister and only logs; row taps reach this fragment through
     * callbackEvent instead.
     */
    @Override
    public void onCallClick(View view, int postion) {
        System.out.println("====>Ca----->>");
    }

    /**
     * Case-insensitive substring match on the file name. For example, "REP" keeps "report.txt",
     * and an empty string keeps every item. It does nothing while the list is empty or no adapter
     * exists, such as between onPreExecute and onPostExecute. compressfileDetailsClasses itself is
     * never changed.
     */
    public void filter(String text) {
        ArrayList<CompressfileDetailsClass> filteredList = new ArrayList<>();
        if (compressfileDetailsClasses.size() > 0) {
            if (texttoPdf_adeptor != null) {
                for (CompressfileDetailsClass item : compressfileDetailsClasses) {
                    if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                // The adapter shows the subset, which is why ItemClick maps the tapped row back
                // with indexOf.
                texttoPdf_adeptor.filterList(filteredList);
            }
        }


    }

    /**
     * Runs the folder scan off the UI thread. onPreExecute shows the loader, doInBackground fills
     * the lists, and onPostExecute sorts them, attaches a new adapter and hides the loader.
     */
    private class LoadData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // getListFiles appends, so the lists are emptied first and a view made again lists
            // each file once.
            inFiles.clear();
            FileNameList.clear();
            compressfileDetailsClasses.clear();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_TEXT)));
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // Reads each file's modified time again and appends its Date text to the static
            // FileDates.
            for (int k = 0; k <= inFiles.size() - 1; k++) {
                File file = new File(String.valueOf(inFiles.get(k)));
                Date lastModDate = new Date(file.lastModified());
                FileDates.add(String.valueOf(lastModDate));
                System.out.println("=====>>CmpressfileSize====>>----->" + FileDates.size());
            }
            // An empty folder, or one that does not exist, shows the no-data text instead of an
            // empty list.
            if (compressfileDetailsClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }

            // newest files first
            Collections.sort(compressfileDetailsClasses, (cdc, cdc1) ->     Long.compare(cdc1.getTime(), cdc.getTime()));
            // The fragment is passed in as the ItemCallClickLister, and callbackEvent carries the
            // row taps that open the file-operation sheet.
            texttoPdf_adeptor = new TexttoPdf_adeptor(getActivity(), compressfileDetailsClasses, callbackEvent, Fragment_texttopdf.this);
            recycle_compressfile.setAdapter(texttoPdf_adeptor);
            // The loader is hidden only after the adapter is attached, so the list never shows as
            // empty while the scan is still running.
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            texttoPdf_adeptor = null;
        }
    }
}
