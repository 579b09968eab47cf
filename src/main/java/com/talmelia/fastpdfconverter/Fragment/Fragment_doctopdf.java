/*
 * Lists the .doc and .docx files found directly in the Constant.PDF_TO_DOC folder, newest first,
 * and lets the user open, share, rename or delete each one. A background task scans the folder
 * into the shared list compressfileDetailsClasses, then hands it to a new DocumenttoPDf_adeptor on
 * the UI thread. Tapping a row fires callbackEvent, which stores the row's index in
 * PrefranceManager and opens a bottom sheet, and each sheet action reads that index back to find
 * its file. Delete and rename rescan the folder into a new list and install a new adapter, while
 * filter narrows the shown rows without changing the list.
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
import com.talmelia.fastpdfconverter.Utils.ItemCallClickLister;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.DocumenttoPDf_adeptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Fragment_doctopdf extends Fragment implements ItemCallClickLister {
    Context mContext;
    RecyclerView recycle_compressfile;
    /**
     * One entry per document found; LoadData clears it, deleteFile and RenameFile replace it, and
     * the sheet actions index into it with the stored position.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses = new ArrayList<>();
    TextView txtnodata;
    /**
     * Incremented once per document added by getListFiles and never reset in this class.
     */
    public int pos = 0;
    /**
     * Set to null in onPreExecute and rebuilt after each scan, so filter does nothing while no
     * adapter exists.
     */
    DocumenttoPDf_adeptor documenttoPDf_adeptor;
    CallbackEvent callbackEvent;
    BottomSheetDialog dialog;
    LinearLayout lin_loader;
    /**
     * Text typed in the rename dialog, kept here so RenameFile can read it as the new base name.
     */
    String  Renamefiles;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Runs here so that callbackEvent already exists when LoadData or a refresh passes it to a
        // new adapter.
        IntializeInteraface();
        compressfileDetailsClasses = new ArrayList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.documenttopdf_fragment, container, false);
        mContext = getActivity();

        recycle_compressfile = v.findViewById(R.id.compresslistview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycle_compressfile.setLayoutManager(mLayoutManager);
        txtnodata = v.findViewById(R.id.txtnodata);
        lin_loader = v.findViewById(R.id.lin_loader);
        // The folder scan runs off the UI thread; lin_loader stays visible until onPostExecute
        // fills the list.
        new LoadData().execute();
        return v;
    }

    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // do background work here; getListFiles appends, so a view made again starts empty

            compressfileDetailsClasses.clear();
            // Only the top level of the folder is scanned, because getListFiles skips
            // subdirectories.
            getListFiles(new File(String.valueOf(Constant.PDF_TO_DOC)));
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // The "no data" text is chosen before sorting, from the count the scan produced.
            if (compressfileDetailsClasses.size() > 0) {
                txtnodata.setVisibility(View.GONE);
            } else {
                txtnodata.setVisibility(View.VISIBLE);
            }
            // newest files first
            Collections.sort(compressfileDetailsClasses, (lhs, rhs) -> {
                return Long.compare(rhs.getTime(), lhs.getTime());
            });
            // A fresh adapter is bound to the sorted list and to callbackEvent, so row taps reach
            // ItemClick.
            documenttoPDf_adeptor = new DocumenttoPDf_adeptor(mContext, compressfileDetailsClasses, callbackEvent,Fragment_doctopdf.this);
            recycle_compressfile.setAdapter(documenttoPDf_adeptor);
            documenttoPDf_adeptor.notifyDataSetChanged();
            lin_loader.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground
            // Good for toggling visibility of a progress indicator
            lin_loader.setVisibility(View.VISIBLE);
            // The old adapter would filter the list while the scan fills it.
            documenttoPDf_adeptor = null;

        }

    }

    private void getListFiles(File parentDir) {

        File[] files = parentDir.listFiles();
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty and the "no data" text shows.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {


            } else {
                // The suffix check is case-sensitive, so a name ending in ".DOCX" is not listed.
                if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {

                    String name = file.getName();
                    Log.d("TAG", "getListFiles:1234 " + name);
                    file.getUsableSpace();
                    String filePath = String.valueOf(file.getAbsolutePath());

                    // This one timestamp gives both the shown date and the sort key passed as the
                    // last constructor argument.
                    Date lastModDate = new Date(file.lastModified());

                    // The size and every threshold below are in bytes.
                    // For example, 2,500,000 bytes is above 1024 * 1024, giving "2.38 MB ".
                    // Exactly 1024 bytes is not above 1024, giving "1024.00 bytes ".
                    double bytes = file.length();
                    String sizeText;

                    // For example, 5,000 bytes is below 1024 * 1024 and above 1024, so it is
                    // divided by 1024 to give "4.88 KB "; String.format uses the default locale,
                    // so the decimal separator can differ.
                    if (bytes > (1024 * 1024 * 1024)) {
                        //GB value
                        sizeText = String.format("%.2f GB ", bytes / (1024 * 1024 * 1024));
                    } else if (bytes < (1024 * 1024 * 1024) && bytes > (1024 * 1024)) {
                        //MB value
                        sizeText = String.format("%.2f MB ", bytes / (1024 * 1024));
                    } else if (bytes < (1024 * 1024) && bytes > (1024)) {
                        //KB value
                        sizeText = String.format("%.2f KB ", bytes / (1024));
                    } else {
                        //Bytes value
                        sizeText = String.format("%.2f bytes ", bytes);
                    }

                    // The month name comes from the default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    String date = sdf.format(lastModDate);

                    CompressfileDetailsClass compressfileclass = new CompressfileDetailsClass(name, sizeText, filePath, date, 0, lastModDate.getTime());
                    compressfileDetailsClasses.add(compressfileclass);
                    pos++;

                }

            }
        }
    }

    public void IntializeInteraface() {
        callbackEvent = new CallbackEvent() {

            @Override
            public void ItemClick() {
                // indexOf looks up the tapped adapter entry in compressfileDetailsClasses by
                // equals, and gives -1 when that entry is not in the current list.
                System.out.println("Position====>" + DocumenttoPDf_adeptor.GetPosition);
                // The clicked row's index in the full list is stored so the sheet's handlers can
                // read it back later.
                PrefranceManager.PUTPOSITION(compressfileDetailsClasses.indexOf(documenttoPDf_adeptor.MData.get(DocumenttoPDf_adeptor.GetPosition)));
                FileOperation_Dialog();
            }

        };
    }

    /**
     * Every action reads the position that ItemClick stored in PrefranceManager.
     */
    void FileOperation_Dialog() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.screen_fileoperation, null);
        // A new sheet is built on every tap and kept in the dialog field so each handler can
        // dismiss it.
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(dialogView);
        LinearLayout OpenFile = dialog.findViewById(R.id.OpenFiles);
        LinearLayout ShareFile = dialog.findViewById(R.id.ShareFile);
        LinearLayout Renamefile = dialog.findViewById(R.id.Renamefile);
        LinearLayout DeleteFile = dialog.findViewById(R.id.lay_deletefile);
        LinearLayout rel_fileopt = dialog.findViewById(R.id.rel_fileopt);

        // Applies the custom font to every TextView inside the sheet layout.
        overrideFonts(getActivity(), rel_fileopt);

        OpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("=======>Typefound===>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                // The file path comes from the list entry at the index that ItemClick stored.
                OpenDocFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));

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
                // The sheet closes first; the rename itself happens in a separate dialog.
                Renamefiledialog();
            }
        });
        DeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion only asks for confirmation here, so the sheet closes at once without
                // waiting for the user's answer.
                if (compressfileDetailsClasses != null && compressfileDetailsClasses.size() != 0) {
                    deleteFile(String.valueOf(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a confirmation dialog and returns at once, so the returned false says nothing about
     * the file; the deletion happens later, in the Delete button handler.
     */
    public boolean deleteFile(String Path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete data will be permanently deleted.");
        builder.setCancelable(false);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {

                    System.out.println("==========>>DeletePath====>" + Path);
                    File file = new File((Path));
                    boolean deleted = file.delete();
                    // The folder is rescanned and a new adapter installed whether or not the
                    // delete succeeded; only the toast depends on the result.
                    compressfileDetailsClasses = new ArrayList<>();
                    getListFiles(new File(String.valueOf(Constant.PDF_TO_DOC)));
                    Collections.sort(compressfileDetailsClasses, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));
                    documenttoPDf_adeptor = new DocumenttoPDf_adeptor(getActivity(), compressfileDetailsClasses, callbackEvent,Fragment_doctopdf.this);
                    recycle_compressfile.setAdapter(documenttoPDf_adeptor);
                    documenttoPDf_adeptor.notifyDataSetChanged();
                    if (deleted) {
                        Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                }

            }
        });
        // Cancel closes the dialog and leaves the file and the list unchanged.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();

        return false;


    }

    public void share(File fileWithinMyDir) {
        try {
            Uri photoURI = null;
            // Above Lollipop a FileProvider content URI is used, which needs a provider registered
            // under the package name plus ".provider"; older versions get a plain file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", fileWithinMyDir);
            } else {
                photoURI = Uri.fromFile(fileWithinMyDir);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The type is application/msword for both .doc and .docx files.
            shareIntent.setType("application/msword");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // Any failure while building the URI or starting the chooser is caught by the empty
            // catch, and nothing is shown to the user.
            startActivity(Intent.createChooser(shareIntent, "Share " + getResources().getString(R.string.app_name)));
        } catch (Exception e) {
        }
    }

    public void OpenDocFile(File file) {
        // Opens with the Word MIME type whatever the file's extension is.
        openFileIntent(file, "application/msword");
    }

    public void openFileIntent(File file, String s) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri photoURI = null;
            // Below Android 7 a plain file URI is used; from Android 7 on, a FileProvider content
            // URI under the package name plus ".provider".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoURI = Uri.fromFile(file);
            } else {
                photoURI = FileProvider.getUriForFile(getActivity(),
                        (getActivity()).getApplicationContext().getPackageName() + ".provider",
                        file);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, s);
            try {
                // When no app handles the type a toast explains it; other exceptions fall to the
                // outer catch and are dropped.
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getActivity(), "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e3) {

        }
    }
    void Renamefiledialog() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button Renamefile = dialog.findViewById(R.id.bt_rename);
        final EditText mEdtName = dialog.findViewById(R.id.edt_name);
        RelativeLayout rel_rename = dialog.findViewById(R.id.rel_rename);
        Button cancel = dialog.findViewById(R.id.bt_cancel);

        overrideFonts(getActivity(), rel_rename);
        Renamefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and leaves the dialog open for another try.
                if (mEdtName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();

                } else {

                    Renamefiles = String.valueOf(mEdtName.getText());
                    // The success toast depends on RenameFile's result, but the dialog closes
                    // either way.
                    if (RenameFile(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath())) {
                        Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private boolean RenameFile(String path) {
        String name = new File(path).getName();
        // Rebuilt from PDF_TO_DOC plus the bare name, so it matches only files lying directly in
        // that folder, as getListFiles lists them; the strings are joined directly, so PDF_TO_DOC
        // must end with a separator.
        File from = new File(Constant.PDF_TO_DOC + name);
        // The new name keeps the file's own extension (".docx" or ".doc").
        File to = new File(Constant.PDF_TO_DOC + Renamefiles + name.substring(name.lastIndexOf(".")));

        // renameTo returns false on failure, a name another file has is refused, and the list is
        // refreshed only on success.
        boolean renamed = !to.exists() && from.renameTo(to);
        // For example, "report.docx" renamed to "final" becomes "final.docx", then the list is
        // rescanned, sorted and given a new adapter.
        if (renamed) {
            compressfileDetailsClasses = new ArrayList<>();
            getListFiles(new File(String.valueOf(Constant.PDF_TO_DOC)));
            Collections.sort(compressfileDetailsClasses, (lhs, rhs) -> Long.compare(rhs.getTime(), lhs.getTime()));
            documenttoPDf_adeptor = new DocumenttoPDf_adeptor(getActivity(), compressfileDetailsClasses, callbackEvent,Fragment_doctopdf.this);
            recycle_compressfile.setAdapter(documenttoPDf_adeptor);
            documenttoPDf_adeptor.notifyDataSetChanged();
        }
        return renamed;
    }
    /**
     * Walks the view tree depth-first, giving each TextView, including Buttons and EditTexts, the
     * typeface; the font is loaded from assets again for each view, and any exception, such as a
     * missing asset, is swallowed.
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
     * Only logs; row taps are handled through callbackEvent instead.
     */
    @Override
    public void onCallClick(View v, int position) {
        System.out.println("====>Ca----->>");
    }

    /**
     * Matches names case-insensitively by substring and builds the result from the full list, so
     * compressfileDetailsClasses itself never shrinks; nothing happens when the list is empty or
     * no adapter exists.
     */
    public void filter(String filters) {
        ArrayList<CompressfileDetailsClass> filterllist = new ArrayList<>();
        if (compressfileDetailsClasses.size() > 0) {
            if (documenttoPDf_adeptor != null) {
                for (CompressfileDetailsClass compressfiledetails : compressfileDetailsClasses) {
                    if (compressfiledetails.getName().toLowerCase().contains(filters.toLowerCase())) {
                        filterllist.add(compressfiledetails);

                    }
                }
                documenttoPDf_adeptor.filterList(filterllist);

            }}}


}
