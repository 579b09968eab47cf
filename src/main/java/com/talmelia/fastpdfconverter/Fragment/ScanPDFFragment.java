/*
 * Lists the PDF files found directly in the Constant.SCAN_IMAGE_PDF directory and lets the user
 * open, share, rename or delete one. getListData scans the directory on an RxJava io thread into
 * the shared compressfileDetailsClasses list. setPDFAdapter then sorts that list newest first and
 * hands it to a fresh ScanPdfAdapter on the UI thread. A row tap arrives through the CallbackEvent
 * built in onCreate, which records the row's index and opens a bottom sheet of file actions.
 * Rename and delete rebuild the list by rescanning the directory and setting a new adapter, so the
 * screen reflects the directory after each change.
 */
package com.talmelia.fastpdfconverter.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.ScanPdfAdapter;
import com.talmelia.fastpdfconverter.databinding.FragmentScanPdfBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ScanPDFFragment extends Fragment {
    FragmentScanPdfBinding binding;
    /**
     * Shared by the scan, the adapter, filter and every file action; the positions held in
     * ScanPdfAdapter.GetPosition and PrefranceManager are indexes into it. getListData clears it
     * in place, while delete and rename replace it with a new list object before rescanning.
     */
    ArrayList<CompressfileDetailsClass> compressfileDetailsClasses;
    ScanPdfAdapter scanPdfAdapter;
    BottomSheetDialog dialog;
    CallbackEvent callbackEvent;
    /**
     * The running directory scan, kept so onDestroyView can dispose of it.
     */
    Disposable disposable;
/**
 * Name typed in the rename dialog, without extension; it is set just before RenameFile runs, and
 * RenameFile reads it from here.
 */
String Renamefiles;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback and the list are made once per fragment instance, so they outlive a
        // recreated view, while the binding and adapter are rebuilt with each view.
        IntializeInteraface();
        compressfileDetailsClasses = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_pdf, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses binding, which is only assigned in onCreateView, so it must run from here
        // or later.
        initView();
    }

    public void initView() {
        binding.fileListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getListData();
    }

    public void getListData() {
        // The loader stays visible until the scan's callback hides it on the UI thread.
        binding.linLoader.setVisibility(View.VISIBLE);
        // The old adapter would filter the list while the scan fills it, so search waits for the
        // new one.
        scanPdfAdapter = null;
        // The directory scan runs on an io thread. getListFiles appends to the shared list, so
        // the list is emptied first; a view made again scans again.
        disposable = Observable.fromCallable(() -> {
            compressfileDetailsClasses.clear();
            getListFiles(new File(String.valueOf(Constant.SCAN_IMAGE_PDF)));
            return true;
        }).subscribeOn(Schedulers.io()).subscribe((result) -> {
            // The adapter must be set on the UI thread. The scan is disposed of when the view is
            // destroyed, so the fragment is still attached when it ends.
            getActivity().runOnUiThread(() -> {
                binding.linLoader.setVisibility(View.GONE);
                setPDFAdapter();
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
    }

    public void setPDFAdapter() {
        // When the scan found no PDF the no-data text is shown, but the list view still gets an
        // adapter, which is then empty.
        if (compressfileDetailsClasses.size() > 0) {
            binding.txtnodata.setVisibility(View.GONE);
        } else {
            binding.txtnodata.setVisibility(View.VISIBLE);
        }

        // newest files first
        Collections.sort(compressfileDetailsClasses, (std1, std2) -> Long.compare(std2.getTime(), std1.getTime()));
        // A new adapter is built on every call, so it always wraps the list object that is current
        // at that moment, since delete and rename replace compressfileDetailsClasses rather than
        // clearing it.
        scanPdfAdapter = new ScanPdfAdapter(getContext(), compressfileDetailsClasses, callbackEvent, this);
        binding.fileListView.setAdapter(scanPdfAdapter);
        scanPdfAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one entry per file directly inside parentDir whose name ends in ".pdf". Subdirectories
     * are not descended into, and the suffix test is case-sensitive, so "A.PDF" is skipped.
     * listFiles returns null when parentDir is not a directory or cannot be read, and then nothing
     * is added.
     */
    private void getListFiles(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() && file.getName().endsWith(".pdf")) {
                    String name = file.getName();
                    Log.d("TAG", "getListFiles:1234 "+name);

                    file.getUsableSpace();

                    String path = file.getAbsolutePath();
                    Date lastModDate = new Date(file.lastModified());

                    // Size is shown in the largest unit it exceeds, dividing by powers of 1024 and
                    // keeping two decimals. For example, 1,572,864 bytes is over 1,048,576, so it
                    // takes the MB branch: 1572864 / 1048576 = 1.5, shown as "1.50 MB ".
                    double filesizeinbytes = file.length();
                    String filelength;
                    if (filesizeinbytes > (1024 * 1024 * 1024)) {
                        double filesizeinGB = ((filesizeinbytes / (1024.0 * 1024 * 1024)));
                        filelength = String.format("%.2f GB ", filesizeinGB);
                    } else if (filesizeinbytes < (1024 * 1024 * 1024) && filesizeinbytes > (1024 * 1024)) {
                        double filesizeinMB = ((filesizeinbytes / (1024 * 1024)));
                        filelength = String.format("%.2f MB ", filesizeinMB);
                    } else if (filesizeinbytes < (1024 * 1024) && filesizeinbytes > 1024) {
                        double filesizeinKB = ((filesizeinbytes / (1024)));
                        filelength = String.format("%.2f KB ", filesizeinKB);

                    } else {
                        filelength = String.format("%.2f bytes ", filesizeinbytes);

                    }

                    // The formatted date is for display only; the raw lastModified milliseconds
                    // are passed separately as the last constructor argument.
                    DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                    String strDate = dateFormat.format(lastModDate);
                    compressfileDetailsClasses.add(new CompressfileDetailsClass(name, filelength, path, strDate, 0, lastModDate.getTime()));
                }
            }
        }
    }

    /**
     * Matches entries whose names contain the text, ignoring case; an empty text matches every
     * entry. Nothing happens before the list has its adapter, or when the list is empty.
     */
    public void filter(String text) {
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
                // The tapped row of the shown (maybe filtered) list becomes its index in
                // compressfileDetailsClasses before the sheet opens. Open and share read it back
                // from PrefranceManager, while delete and rename read scanPdfAdapter.GetPosition
                // directly.
                ScanPdfAdapter.GetPosition = compressfileDetailsClasses.indexOf(scanPdfAdapter.MData.get(ScanPdfAdapter.GetPosition));
                PrefranceManager.PUTPOSITION(scanPdfAdapter.GetPosition);

                FileOperation_Dialog();
            }
        };
    }

    void FileOperation_Dialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.screen_fileoperation,
                null);
        // A new bottom sheet is made on every tap, and the field holds the latest one so the click
        // handlers below can dismiss it.
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        final LinearLayout openLayout = dialog.findViewById(R.id.OpenFiles);
        final LinearLayout shareLayout = dialog.findViewById(R.id.ShareFile);
        final LinearLayout renameLayout = dialog.findViewById(R.id.Renamefile);
        final LinearLayout deleteLayout = dialog.findViewById(R.id.lay_deletefile);
        final LinearLayout optionsLayout = dialog.findViewById(R.id.rel_fileopt);


        // Open dismisses the sheet after the viewer intent has been started, whereas share
        // dismisses it first and then starts the chooser.
        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("=======>Typefound===>" + compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath());

                OpenPdfFile(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
                dialog.dismiss();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                share(new File(compressfileDetailsClasses.get(PrefranceManager.GETPOSITION()).getFilePath()));
            }
        });

        renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Renamefiledialog();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is only offered when the list has entries; otherwise the tap just closes
                // the sheet. deleteFile only asks for confirmation, so the file is removed later,
                // from that dialog's Delete button.
                if (compressfileDetailsClasses != null && compressfileDetailsClasses.size() != 0) {
                    deleteFile(String.valueOf(compressfileDetailsClasses.get(scanPdfAdapter.GetPosition).getFilePath()));

                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Shows a confirmation dialog and returns false at once, before the user answers, so the
     * return value carries no outcome; the file itself is deleted in the Delete button's handler.
     */
    public boolean deleteFile(String Path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete data will be permanently deleted.");
        builder.setCancelable(false);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    System.out.println("==========>>DeletePath====>" + Path);
                    File Delete = new File(Path);
                    boolean deleted = Delete.delete();
                    // This rescan runs synchronously on the UI thread, unlike the one in
                    // getListData, and fills a fresh list that setPDFAdapter then wraps in a new
                    // adapter.
                    compressfileDetailsClasses = new ArrayList<>();
                    // The directory is rescanned whatever delete() returned, so the list shows
                    // what is actually on disk, newest first.
                    getListFiles(new File(String.valueOf(Constant.SCAN_IMAGE_PDF)));
                    setPDFAdapter();
                    if (deleted) {
                        Toast.makeText(getActivity(), "File Successfully Delete", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return false;
    }

    public void share(File file) {
        try {
            Uri fileuri = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ?
                    FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file) :
                    Uri.fromFile(file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_STREAM, fileuri);
            startActivity(Intent.createChooser(share, "Share " + getResources().getString(R.string.app_name)));
        } catch (Exception e) {

        }
    }

    public void OpenPdfFile(File file) {
        openFileIntent(file, "application/pdf");

    }

    public void openFileIntent(File file, String type) {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);


            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            // If no installed app handles ACTION_VIEW for this type, startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(),
                        "Sorry, couldn't find a viewer for this kind of file",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }


    /**
     * A plain centred dialog that is not cancellable by back or by outside taps, so only its two
     * buttons close it.
     */
    void Renamefiledialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rename_filedirectory_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        final Button renameButton = dialog.findViewById(R.id.bt_rename);
        final EditText edt_text = dialog.findViewById(R.id.edt_name);
        final RelativeLayout renameLayout = dialog.findViewById(R.id.rel_rename);
        final Button cancelButton = dialog.findViewById(R.id.bt_cancel);

        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is refused; a name made only of spaces passes on to
                // the rename.
                if (edt_text.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Your File Name !", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes after any non-empty attempt, whether or not the rename
                    // worked; only a successful rename shows a toast.
                    Renamefiles=String.valueOf(edt_text.getText());
                    if (RenameFile(compressfileDetailsClasses.get(scanPdfAdapter.GetPosition).getFilePath())) {
                        Toast.makeText(getActivity(), "File Successfully Rename.", Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private boolean RenameFile(String path) {
        File oldFileName = new File(path);
        // The renamed file stays in the same directory and always gets ".pdf" appended: typing
        // "report" gives report.pdf, while typing "report.pdf" gives report.pdf.pdf.
        File newFileName = new File(oldFileName.getParentFile(), Renamefiles + ".pdf");
        boolean rename = !newFileName.exists() && oldFileName.renameTo(newFileName);

        // renameTo returns false on failure, for example when the target is not writable, and a
        // name another file has is refused. In that case the list is left as it was.
        if (rename) {
            compressfileDetailsClasses = new ArrayList<>();
            getListFiles(new File(String.valueOf(Constant.SCAN_IMAGE_PDF)));
            setPDFAdapter();
        }
        return rename;
    }
    }
