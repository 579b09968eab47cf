/*
 * Lists PDF files from the device's external media store that sit in folders named INVERT_PDF,
 * MERGE_PDF, SPLIT_PDF, COMPRESS_PDF or REMOVE_DUPLICATE_PDF, newest first, and offers open,
 * share, rename and delete for each row through a bottom sheet. Once the view exists, initView
 * starts getListData, which fills the compressfileDetailsClasses cache on the io scheduler and
 * then builds the adapter on the UI thread. A tapped row reaches the fragment through
 * callbackEvent, which turns the row into an index in that cache, stores it in
 * ScanPdfAdapter.GetPosition and PrefranceManager, and opens the sheet. Every action then reads
 * the cache at that stored index, so the index must be set before the sheet opens.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.CallbackEvent;
import com.talmelia.fastpdfconverter.Utils.CompressfileDetailsClass;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.ScanPdfAdapter;
import com.talmelia.fastpdfconverter.databinding.FragmentScanPdfBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ModifyPDFFragment extends Fragment {
    /**
     * Set in onCreateView; every method that shows or hides views reads it, so none of them may
     * run before the view is inflated.
     */
    FragmentScanPdfBinding binding;
    /**
     * Full, unfiltered cache of rows; filled on the io thread, read on the UI thread, and indexed
     * by the stored position for every file action.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses;
    /**
     * Null from the start of a scan until setPDFAdapter builds a new one.
     */
    ScanPdfAdapter scanPdfAdapter;
    CallbackEvent callbackEvent;
    /**
     * Bottom sheet from FileOperation_Dialog; each of its click handlers dismisses it.
     */
    BottomSheetDialog dialog;
    /**
     * Text typed in the rename dialog, stored before RenameFile reads it to build the new name.
     */
    String Renamefiles;
    /**
     * Handle of the latest scan, disposed in onDestroyView.
     */
    Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any adapter exists, since setPDFAdapter hands callbackEvent to each new
        // adapter.
        IntializeInteraface();
        // Created once per fragment, not per view, so every new scan clears and refills the same
        // list.
        compressfileDetailsClasses = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_pdf, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        binding.fileListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getListData();
    }

    public void getListData() {
        binding.linLoader.setVisibility(View.VISIBLE);
        // The old adapter would filter the list while the scan fills it, so search waits for the
        // new one.
        scanPdfAdapter = null;
        // The cursor scan runs on the io scheduler into an emptied list; the loader is hidden and
        // the adapter built only on the UI thread, after the list is filled. The scan is disposed
        // of when the view is destroyed, so the activity is still there when it ends.
        disposable = Observable.fromCallable(() -> {
            // Clearing inside the callable keeps the clear and the refill on the same io thread,
            // before the UI thread sees the list again.
            compressfileDetailsClasses.clear();
            getDocumentList();
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(aBoolean -> getActivity().runOnUiThread(() -> {
            binding.linLoader.setVisibility(View.GONE);
            setPDFAdapter();
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
    }

    public void setPDFAdapter() {
        // Shows the empty-state text when the scan found no matching file.
        if (compressfileDetailsClasses.size() > 0) {
            binding.txtnodata.setVisibility(View.GONE);
        } else {
            binding.txtnodata.setVisibility(View.VISIBLE);
        }
        // Comparing cdc1 to cdc reverses the order, so the newest file comes first; times 2000 and
        // 1000 give the row with 2000 at index 0.
        Collections.sort(compressfileDetailsClasses, (cdc, cdc1) -> {
            Long ed = cdc1.getTime();
            Long sd = cdc.getTime();
            return ed.compareTo(sd);
        });
        // A new adapter is made for each scan; it gets the cache, the callback and this fragment.
        scanPdfAdapter = new ScanPdfAdapter(getContext(), compressfileDetailsClasses, callbackEvent, this);
        binding.fileListView.setAdapter(scanPdfAdapter);
        scanPdfAdapter.notifyDataSetChanged();
    }

    private void getDocumentList() {
        // Matched by path suffix with endsWith, which is case-sensitive, so a path ending in
        // ".PDF" is skipped.
        String[] doctype = new String[]{".pdf"};
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME};
        // No selection is given, so every external file comes back and the bucket, size and
        // extension checks all happen in the loop below.
        Cursor docCursor = getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (docCursor != null) {
            Long lastModDate;
            String date;
            Long dateModified;
            String pathOfFile;
            String nameOfFile;
            String stringFileSize;
            long fileSize;
            // Formats as day, short month name and four-digit year in the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            if (docCursor.moveToFirst()) {
                do {
                    try {
                        int fileSizeColumnIndex = docCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                        fileSize = docCursor.getLong(fileSizeColumnIndex);
                        // Inside a do-while, continue jumps to the moveToNext test, so an empty
                        // file is skipped without ending the loop.
                        if (fileSize == 0) {
                            continue;
                        }
                        String bucketDisplayName = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                        // Only these five folder names pass, ignoring case; a row with no folder
                        // name is skipped.
                        if (bucketDisplayName != null && (bucketDisplayName.equalsIgnoreCase("INVERT_PDF") || bucketDisplayName.equalsIgnoreCase("MERGE_PDF") || bucketDisplayName.equalsIgnoreCase("SPLIT_PDF") || bucketDisplayName.equalsIgnoreCase("COMPRESS_PDF") || bucketDisplayName.equalsIgnoreCase("REMOVE_DUPLICATE_PDF"))) {
                            pathOfFile = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                            if (pathOfFile != null && contains(doctype, pathOfFile)) {
                                // DATE_MODIFIED is in seconds; times 1000 gives the milliseconds
                                // that SimpleDateFormat and the sort expect, so 1,000 s becomes
                                // 1,000,000 ms.
                                dateModified = docCursor.getLong(docCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000L;
                                nameOfFile = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                                double size = fileSize;
                                // Units step by powers of 1024: 5,242,880 bytes is above
                                // 1,048,576, so it shows as 5242880 / 1048576 = "5.00 MB ".
                                if (size > 1073741824.00) {
                                    stringFileSize = String.format("%.2f GB ", (size / 1073741824.00));
                                } else if (size < 1073741824.00 && size > 1048576.00) {
                                    stringFileSize = String.format("%.2f MB ", (size / 1048576.00));
                                } else if (size < 1048576.00 && size > 1024.00) {
                                    stringFileSize = String.format("%.2f KB ", (size / 1024.00));
                                } else {
                                    stringFileSize = String.format("%.2f bytes ", (double) fileSize);
                                }
                                lastModDate = dateModified;
                                date = simpleDateFormat.format(lastModDate);
                                // Each entry keeps the title, size text, path, date text and the
                                // millisecond time that setPDFAdapter sorts on.
                                compressfileDetailsClasses.add(new CompressfileDetailsClass(nameOfFile, stringFileSize, pathOfFile, date, 0, dateModified));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (docCursor.moveToNext());
            }
            // Closed only after the last row is read, as the loop reads columns straight from the
            // cursor.
            docCursor.close();
        }
    }

    /**
     * Returns true when url ends with any listed extension; an empty array gives false.
     */
    boolean contains(String[] extension, String url) {
        for (String ext : extension) {
            if (url.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches entries whose names contain the text, ignoring case; an empty text matches every
     * entry. Nothing happens before the list has its adapter, or when the list is empty.
     */
    public void filter(String text) {
        // The cache itself is never narrowed, so each search starts again from every scanned file.
        ArrayList<CompressfileDetailsClass> filteredList = new ArrayList<>();
        if (compressfileDetailsClasses.size() > 0) {
            if (scanPdfAdapter != null) {
                for (CompressfileDetailsClass item : compressfileDetailsClasses) {
                    if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                scanPdfAdapter.filterList(filteredList);
            }
        }
    }

    public void IntializeInteraface() {
        callbackEvent = new CallbackEvent() {
            @Override
            public void ItemClick() {
                // Saves the tapped row's index in compressfileDetailsClasses (the shown list may be
                // filtered) before the sheet opens; Open and Share read it back through
                // GETPOSITION, while Delete and Rename read ScanPdfAdapter.GetPosition directly.
                ScanPdfAdapter.GetPosition = compressfileDetailsClasses.indexOf(scanPdfAdapter.MData.get(ScanPdfAdapter.GetPosition));
                // Stores the index so Open and Share can read it back after the sheet opens.
                PrefranceManager.PUTPOSITION(ScanPdfAdapter.GetPosition);
                FileOperation_Dialog();
            }
        };
    }

    void FileOperation_Dialog() {
        // Inflated with no parent, then handed to the sheet as its content.
        View bottomdialog = LayoutInflater.from(getActivity()).inflate(R.layout.screen_fileoperation, null);
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(bottomdialog);
        // Looked up on the dialog after setContentView, since the sheet now holds these views.
        LinearLayout OpenFiles = dialog.findViewById(R.id.OpenFiles);
        LinearLayout ShareFile = dialog.findViewById(R.id.ShareFile);
        LinearLayout Rename = dialog.findViewById(R.id.Renamefile);
        LinearLayout delete = dialog.findViewById(R.id.lay_deletefile);

        OpenFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("=======>Typefound===>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());
                // Opens the file at the stored index, then closes the sheet.
                OpenPdfFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
                dialog.dismiss();
            }
        });

        ShareFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed first, then the chooser starts.
                dialog.dismiss();
                share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            }
        });

        Rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The rename dialog reads the stored position when its button is pressed, not now.
                Renamefiledialog();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compressfileDetailsClasses != null && compressfileDetailsClasses.size() != 0) {
                    // Only shows a confirmation; the file is removed in its Delete handler, and
                    // the false that deleteFile returns is ignored.
                    deleteFile(String.valueOf(compressfileDetailsClasses.get(ScanPdfAdapter.GetPosition).getFilePath()));
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Shows the confirmation and returns false at once; the delete itself runs later in the
     * positive button handler.
     */
    public boolean deleteFile(String path) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage("Are you sure you want to delete data will be permanently deleted.");
        alert.setCancelable(false);
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    System.out.println("==========>>DeletePath====>" + path);
                    File file = new File(path);
                    // A file that stays is left listed, with no message.
                    if (!file.delete()) {
                        return;
                    }
                    // Tells the media scanner the path changed so the next scan no longer lists
                    // it; the listener does nothing.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });
                    // The cached row is removed in place rather than reloading the whole list,
                    // which the adapter then shows whole, also after a search.
                    compressfileDetailsClasses.remove(ScanPdfAdapter.GetPosition);
                    scanPdfAdapter.filterList(compressfileDetailsClasses);

                    // Shows the empty-state text once the last file is gone.
                    if (compressfileDetailsClasses.size() > 0) {
                        binding.txtnodata.setVisibility(View.GONE);
                    } else {
                        binding.txtnodata.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any failure after the confirmation is only logged.
                    Log.e("tag", e.getMessage());
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog and leaves the file and list untouched.
                dialog.dismiss();
            }
        });

        alert.create().show();
        // Always false, whatever the user later picks.
        return false;
    }

    public void share(File file) {
        try {
            Uri URI = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) { //use this if Lollipop_Mr1 (API 22) or above
                // FileProvider.getUriForFile throws when no provider matches this authority or
                // path; the exception falls into the empty catch and nothing is shared.
                URI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            } else {
                URI = Uri.fromFile(file); //use this for below API 22
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_STREAM, URI);
            // The chooser lets the user pick any app that accepts a PDF stream.
            startActivity(Intent.createChooser(share, "Share " + getResources().getString(R.string.app_name)));
        } catch (Exception e) {

        }
    }

    public void OpenPdfFile(File file) {
        openFileIntent(file, "application/pdf");
    }

    public void openFileIntent(File file, String intentType) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri photoURI = null;
            // From Android N a content Uri from FileProvider is used; older versions get a plain
            // file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
            } else {
                photoURI = Uri.fromFile(file);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type picks which apps can take the view intent.
            intent.setDataAndType(photoURI, intentType);
            try {
                // Without any app able to view application/pdf, this throws
                // ActivityNotFoundException and a toast is shown instead.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(),
                        "Sorry, couldn't find a viewer for this kind of file", Toast.LENGTH_SHORT)
                        .show();
            }


        } catch (Exception e) {
        }
    }

    void Renamefiledialog() {
        // This local dialog is not the bottom sheet field of the same name.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the Rename and Cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button renameButton = dialog.findViewById(R.id.bt_rename);
        final EditText edt_text = dialog.findViewById(R.id.edt_name);
        RelativeLayout rel_rename = dialog.findViewById(R.id.rel_rename);
        Button bt_cancel = dialog.findViewById(R.id.bt_cancel);

        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty name is refused; spaces alone pass.
                if (edt_text.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored in the field first, because RenameFile reads it from there.
                    Renamefiles = String.valueOf(edt_text.getText());
                    // A toast shows only on success; the dialog closes either way.
                    if (RenameFile(compressfileDetailsClasses.get(ScanPdfAdapter.GetPosition).getFilePath())) {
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

    private boolean RenameFile(String path) {
        File file = new File(path);
        File from;
        from = new File(file.getPath());
        // Same folder with ".pdf" added: "/x/a.pdf" and input "b" give "/x/b.pdf".
        File to = new File(file.getParent() + "/" + Renamefiles + ".pdf");
        // renameTo returns false on failure, and a name another file has is refused; the list is
        // then left unchanged.
        boolean renamed = !to.exists() && from.renameTo(to);
        if (renamed) {
            // Scans the new path so the media store picks it up; the listener does nothing.
            MediaScannerConnection.scanFile(getActivity(), new String[]{to.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // Updates the cached entry in place at the stored position; the new name includes
            // ".pdf".
            compressfileDetailsClasses.get(ScanPdfAdapter.GetPosition).setFilePath(to.getPath());
            compressfileDetailsClasses.get(ScanPdfAdapter.GetPosition).setName(to.getName());
            scanPdfAdapter.notifyDataSetChanged();
        } else {
            // On failure the cache and the adapter stay as they were.
            Log.e("", "file not rename");
        }
        return renamed;
    }
}
