/*
 * Lists the .jpg images found anywhere under Constant.PDF_TO_IMAGE, newest first, and lets the
 * user open, share, rename or delete one. LoadData scans the folder tree off the main thread
 * through getListFiles, then sorts the results and puts them into an ImagetoPdf_Adeptor. A row
 * click runs callbackEvent, which saves the row's index in compressfileDetailsClasses through
 * PrefranceManager. The bottom sheet's actions read that saved index back when they are tapped.
 * Delete and rename empty the lists, scan again and build a fresh adapter. filter narrows the
 * adapter by name without changing the full list.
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
import android.webkit.MimeTypeMap;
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
import com.talmelia.fastpdfconverter.adeptor.ImagetoPdf_Adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Fragment_imagetopdf extends Fragment implements ItemCallClickLister {
    /**
     * Static, so every instance of this fragment and any other class share the one list. It holds
     * every .jpg the last scan found, including files too small to be listed.
     */
    public static ArrayList<File> inFiles = new ArrayList<File>();
    /**
     * Per-file size text and the dates filled in by onPostExecute; being static, these lists are
     * also shared by all instances.
     */
    static ArrayList<String> FileSize = new ArrayList<String>(), FileSizeOrijinal = new ArrayList<String>(), FileDates = new ArrayList<String>();
    ArrayList<String> FileNameList = new ArrayList<>();
    RecyclerView recycle_compressfile;
    TextView txtnodata;
    /**
     * Holds the name typed in the rename dialog, without extension, until RenameFile reads it.
     */
    String Renamefiles;
    LinearLayout lin_loader;
    CallbackEvent callbackEvent;
    /**
     * The full, sorted list that the saved position indexes into; the adapter may show only a
     * filtered part of it.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses;
    /**
     * Incremented once for each .jpg that getListFiles finds, whether or not the file is listed.
     */
    public int pos = 0;
    ImagetoPdf_Adeptor imagetoPdf_adeptor;
    private BottomSheetDialog dialog;


    public Fragment_imagetopdf() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback reads compressfileDetailsClasses and imagetoPdf_adeptor only when a row is
        // clicked, so it can be built before the list below exists.
        IntializeInteraface();
        compressfileDetailsClasses = new ArrayList<>();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View v = inflater.inflate(R.layout.texttopdf_fragment, container, false);
        recycle_compressfile = v.findViewById(R.id.compresslistview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycle_compressfile.setLayoutManager(layoutManager);
        lin_loader = v.findViewById(R.id.lin_loader);
        txtnodata = v.findViewById(R.id.txtnodata);
        // The scan runs in the background, and the list appears when onPostExecute sets the
        // adapter.
        new LoadData().execute();

        return v;
    }

    /**
     * Walks the tree depth first and appends to the shared lists instead of building new ones, so
     * callers must empty them first. The recursive calls ignore the return value, which is the
     * static inFiles.
     */
    private List<File> getListFiles(File parentDir) {
        // listFiles gives null for a path that is missing or not a directory, so a missing root
        // simply adds nothing.
        File[] files = parentDir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The call adds the folder's files to inFiles itself.
                    getListFiles(file);
                } else {
                    // The match is case-sensitive and exact, so names ending in .JPG or .jpeg are
                    // skipped.
                    if (file.getName().endsWith(".jpg")) {
                        inFiles.add(file);
                        String displayName = file.getName();
                        file.getUsableSpace();
                        String listDataPath = file.getAbsolutePath();
                        Date lastModDate = new Date(file.lastModified());
                        String listDataDate = "";

                        // Formats as two-digit day, short month name and four-digit year, in the
                        // device's default locale.
                        SimpleDateFormat mSDF = new SimpleDateFormat("dd MMM yyyy");
                        FileNameList.add(displayName);
                        long getFileSize = 0;
                        Long tot;
                        // Integer division rounds down. For example, 500000 bytes gives tot 488
                        // and "488 Kb", while 3500000 bytes gives tot 3417, which is over 1024, so
                        // it becomes 3417/1024 = 3, or "3 Mb".
                        tot = file.length() / 1024;
                        String size;
                        if (tot <= 1024) {
                            getFileSize = tot.longValue();
                            FileSize.add(getFileSize + " Kb");
                            size = getFileSize + " Kb";
                        } else {
                            getFileSize = tot / 1024;
                            FileSize.add(getFileSize + " Mb");
                            size = getFileSize + " Mb";
                        }
                        // only files larger than 1 Kb are listed
                        if (tot > 1) {
                            // Reached only when tot is 2 or more, which means files of at least
                            // 2048 bytes; a 2047-byte file gives tot 1 and stays in inFiles but
                            // gets no row.
                            listDataDate = mSDF.format(lastModDate);
                            compressfileDetailsClasses.add(new CompressfileDetailsClass(displayName, size, listDataPath, listDataDate, 0,lastModDate.getTime()));
                        }
                        pos = pos + 1;
                    }
                }
            }

        }
        return inFiles;
    }


    public void IntializeInteraface() {

        // Runs when the adapter reports a click; the clicked row index is the adapter's static
        // GetPosition.
        callbackEvent = new CallbackEvent() {
            @Override
            public void ItemClick() {
                System.out.println("Position====>" + ImagetoPdf_Adeptor.GetPosition);
                // indexOf finds the clicked entry by equals in the full list, so the saved index
                // refers to compressfileDetailsClasses, which every dialog action reads, and not
                // to the adapter's own list.
                PrefranceManager.PUTPOSITION(compressfileDetailsClasses.indexOf(imagetoPdf_adeptor.MData.get(ImagetoPdf_Adeptor.GetPosition)));
                FileOperation_Dialog();
            }
        };
    }

    /**
     * Each action reads the saved position when it is tapped, not when the sheet is built.
     */
    void FileOperation_Dialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screen_fileoperation, null);

        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        LinearLayout OpenFiles = dialog.findViewById(R.id.OpenFiles);
        LinearLayout ShareFile = dialog.findViewById(R.id.ShareFile);
        LinearLayout Renamefile = dialog.findViewById(R.id.Renamefile);
        LinearLayout lay_deletefile = dialog.findViewById(R.id.lay_deletefile);
        LinearLayout rel_fileopt = dialog.findViewById(R.id.rel_fileopt);

        // Applies the asset font to every TextView inside the sheet's content.
        overrideFonts(getActivity(), rel_fileopt);
        OpenFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("=====>>>>>OpenPngFile==>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                // The sheet is dismissed only after the viewer intent has been started.
                OpenImageFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                dialog.dismiss();
            }
        });
        ShareFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the chooser opens.
                dialog.dismiss();
                share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            }
        });
        Renamefile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Renamefiledialog();
            }
        });
        lay_deletefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only shows the confirmation; the file is removed later, in that dialog's
                // Delete button.
                deleteFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Returns false at once, before the user answers; the delete, the rescan and the toast all
     * happen in the positive button's handler.
     */
    public boolean deleteFile( String filePath) {
        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
        alertDialogBuilder1.setMessage("Are you sure you want to delete data will be permanently deleted. ");

        // With cancelable set to false, back or an outside tap cannot close it, so only Delete or
        // Cancel ends it.
        alertDialogBuilder1.setCancelable(false);
        alertDialogBuilder1.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                try {
                    System.out.println("==========>>DeletePath====>" + filePath);
                    // File.delete returns false when nothing was removed. The list is rescanned in
                    // either case, and the toast shows only on success.
                    boolean deleted = new File(filePath).delete();
                    // The lists are emptied before the rescan because getListFiles appends to
                    // them. The rescan is sorted newest first, as the first load in onPostExecute.
                    inFiles = new ArrayList<>();
                    FileNameList = new ArrayList<>();
                    FileSize = new ArrayList<>();
                    compressfileDetailsClasses = new ArrayList<>();
                    // Unlike the first load, this rescan runs on the main thread inside the click
                    // handler.
                    getListFiles(new File(String.valueOf(Constant.PDF_TO_IMAGE)));
                    Collections.sort(compressfileDetailsClasses, (cdc, t1) -> Long.compare(t1.getTime(), cdc.getTime()));
                    imagetoPdf_adeptor = new ImagetoPdf_Adeptor(getActivity(), compressfileDetailsClasses, callbackEvent,Fragment_imagetopdf.this);
                    recycle_compressfile.setAdapter(imagetoPdf_adeptor);
                    imagetoPdf_adeptor.notifyDataSetChanged();
                    if (deleted) {
                        Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
            }

        });

        alertDialogBuilder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder1.create().show();
        return false;

    }

    void ShareFile() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath())));
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    /**
     * Share the Image
     */
    public void share(File file) {
        try {
            Uri screenshotUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // The authority is the package name plus ".provider", so it must match the
                // FileProvider entry in the manifest. getUriForFile throws for a file outside that
                // provider's paths, and the empty catch below then drops the share without a
                // message.
                screenshotUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

            } else {
                screenshotUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(intent, "Share "+getResources().getString(R.string.app_name)));
        } catch (Exception e) {

        }
    }


    /**
     * The viewer is always asked for image/png. getMimeType's result is only logged.
     */
    public void OpenImageFile(String filepath) {
        getMimeType(filepath);
        openFileIntent(filepath, "image/png");
    }

    /**
     * The type is found from the extension, so a path ending in .jpg gives jpg, which MimeTypeMap
     * maps to image/jpeg. An extension it does not know gives null.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        System.out.println("=====>TypeFound===>" + type);
        return type;
    }

    /**
     * Reads the new name and passes it to RenameFile through the Renamefiles field, not as an
     * argument.
     */
    void Renamefiledialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final Button bt_rename = dialog.findViewById(R.id.bt_rename);
        Button bt_cancel = dialog.findViewById(R.id.bt_cancel);
        EditText edt_name = dialog.findViewById(R.id.edt_name);
        RelativeLayout rel_rename = dialog.findViewById(R.id.rel_rename);
        overrideFonts(getActivity(), rel_rename);
        bt_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exactly empty text is refused, and the dialog stays open. Text made only of
                // spaces passes the check.
                if (edt_name.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();
                } else {
                    Renamefiles = String.valueOf(edt_name.getText());
                    // The dialog closes whether or not the rename worked, and the toast shows only
                    // on success.
                    if (RenameFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath())) {
                        Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                    }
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
     * Returns true only when the file was moved to the new name and the list was rebuilt. For
     * example, .../doc/page1.jpg with "cover" typed becomes .../doc/cover.jpg.
     */
    private boolean RenameFile(String filepath) {
        File file1;
        File file;
        // The images sit in PDF_TO_IMAGE/<name>/, so the file stays in its own folder.
        file = new File(filepath);
        file1 = new File(file.getParentFile(), Renamefiles + ".jpg");
        Log.d("", "RenameFile: " + file + "  " + file1);
        // The exists check comes first, so an existing file with the new name is never
        // overwritten; renameTo is not even called then.
        boolean renamed = !file1.exists() && file.renameTo(file1);
        // When renameTo returns false, or another file has the name, the list and adapter are
        // left as they were.
        if (renamed) {
            inFiles = new ArrayList<>();

            FileNameList = new ArrayList<>();

            compressfileDetailsClasses = new ArrayList<>();
            // The lists are reset first because getListFiles only appends. The rescan is sorted
            // newest first, as the first load is.
            getListFiles(new File(String.valueOf(Constant.PDF_TO_IMAGE)));
            Collections.sort(compressfileDetailsClasses, (cdc, t1) -> Long.compare(t1.getTime(), cdc.getTime()));
            imagetoPdf_adeptor = new ImagetoPdf_Adeptor(getActivity(), compressfileDetailsClasses, callbackEvent, this);
            recycle_compressfile.setAdapter(imagetoPdf_adeptor);
            imagetoPdf_adeptor.notifyDataSetChanged();
        }
        return renamed;
    }

    /**
     * Walks the view tree depth first and gives each TextView, Buttons and EditTexts included, the
     * Helvetica_C.otf asset font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Every level has its own try, so if the font fails for one child (for example, the
            // asset is missing) the parent's loop still moves on to the next child.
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
     * Opens the file in any app that handles ACTION_VIEW for the given type.
     */
    public void openFileIntent(String filepath, String typemine) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(filepath);
            Uri apkURI = null;
            // From API 24 up a content Uri from the same ".provider" FileProvider is used, and
            // older versions parse the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            } else {
                apkURI = Uri.parse(filepath);
            }
            // setFlags replaces the flag set above, so the intent carries only the read grant,
            // which lets the chosen app read the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkURI, typemine);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app accepts the type. Any other failure is caught by the
                // outer catch without a message.
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onCallClick(View view, int pos) {
        System.out.println("====>Ca----->>");

    }

    /**
     * Matching ignores case and looks for a substring, so "IMG" matches "img_01.jpg", and empty
     * text matches every entry.
     */
    public void filter(String text) {
        ArrayList<CompressfileDetailsClass> temp = new ArrayList();
        // Does nothing while the list is empty or the adapter is null, which is the case from
        // onPreExecute until onPostExecute sets a new adapter.
        if (compressfileDetailsClasses.size() > 0 && imagetoPdf_adeptor != null) {
            for (CompressfileDetailsClass d : compressfileDetailsClasses) {
                // or use .equal(text) with you want equal match
                if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
            //update recyclerview
            imagetoPdf_adeptor.filterList(temp);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the views, and
     * doInBackground does only the file scan.
     */
    private class LoadData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // getListFiles appends, so a view made again starts from empty lists.
            inFiles.clear();
            FileNameList.clear();
            FileSize.clear();
            compressfileDetailsClasses.clear();
            // The root is turned into a File through its String form.
            getListFiles(new File(String.valueOf(Constant.PDF_TO_IMAGE)));

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Adds one Date.toString entry to the static FileDates per scanned file, including
            // files left out of the list.
            for (int i = 0; i <= inFiles.size() - 1; i++) {
                File file = new File("" + inFiles.get(i)); //Files path
                Date lastModDate = new Date(file.lastModified());
                FileDates.add("" + lastModDate);
                System.out.println("=====>>CmpressfileSize====>>----->" + FileDates.size());
            }
            // The empty message depends on the listed entries, not on inFiles, so a folder holding
            // only files under 2048 bytes shows it.
            if (compressfileDetailsClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }

            // newest first
            Collections.sort(compressfileDetailsClasses, (cdc, t1) -> Long.compare(t1.getTime(), cdc.getTime()));

            // A new adapter is made on each load; the old one is not reused.
            imagetoPdf_adeptor = new ImagetoPdf_Adeptor(getActivity(), compressfileDetailsClasses, callbackEvent, Fragment_imagetopdf.this);
            recycle_compressfile.setAdapter(imagetoPdf_adeptor);
            imagetoPdf_adeptor.notifyDataSetChanged();

            lin_loader.setVisibility(View.GONE);


        }

        @Override
        protected void onPreExecute() {
            // The loader stays visible until onPostExecute hides it.
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            imagetoPdf_adeptor = null;
        }
    }
}
