/*
 * Lists the PDF files in the device's shared storage, grouped by day with the newest first, and
 * lets the user search them or, in selection mode, confirm a selection. onCreate reads the intent
 * extras, and initView checks storage access. When access is already there, getListData binds the
 * adapter to finalList and queries MediaStore on an io thread. Each matching row is posted to the
 * UI thread, and setPDFAdapter settles the empty state once the scan ends. When access is missing,
 * a permission request is started instead, and onRequestPermissionsResult reloads the list for
 * request code 124.
 */
package com.talmelia.fastpdfconverter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.adeptor.AllfileAdapter;
import com.talmelia.fastpdfconverter.databinding.ActivityPdfListBinding;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PDFListActivity extends AppCompatActivity {

    ActivityPdfListBinding binding;
    /**
     * Root of shared external storage, evaluated once when the activity instance is constructed.
     */
    public final String PARENT_DIR = Environment.getExternalStorageDirectory().toString();
    /**
     * Holds file entries only (type 1), never the date entries, so its size counts files and
     * drives the empty state.
     */
    ArrayList<DetailClass> detailClasses;
    /**
     * The list the adapter is built on and that filter searches: each date's type 0 entry followed
     * by that date's type 1 entries.
     */
    ArrayList<DetailClass> finalList;
    /**
     * Formatted "dd MMM yyyy" dates that already have a type 0 entry in finalList.
     */
    ArrayList<String> checkDate;
    AllfileAdapter allfileAdapter;
    /**
     * Static, so it is shared by every instance; it is reset in onCreate so a selection from an
     * earlier visit does not carry over, and the Done button reads its size.
     */
    public static ArrayList<DetailClass> selectPdfList = new ArrayList<>();
    /**
     * Mode from the caller: 6 shows the Done button instead of search; 0 when the extra is absent.
     */
    int selectedAction = 0;
    /**
     * After onCreate this becomes null when the "type" extra is missing, which is why the Done
     * handler checks for null before comparing it.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_list);

        detailClasses = new ArrayList<>();
        finalList = new ArrayList<>();
        checkDate = new ArrayList<>();
        selectPdfList = new ArrayList<>();

        if (getIntent() != null) {
            selectedAction = getIntent().getIntExtra(Constant.EXTRA_PDF_TOOS_POSITION, 0);
            try {
                type = getIntent().getStringExtra("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initView();
    }

    public void initView() {
        binding.allfilelistview.setLayoutManager(new LinearLayoutManager(this));
        // When access is missing, isStoragePermissionGranted may start a request, and the list is
        // then loaded from onRequestPermissionsResult instead.
        if (isStoragePermissionGranted()) {
            getListData();
        }

        binding.btnBackPdf.setOnClickListener(view -> {
            finish();
        });
        if (selectedAction == 6) {
            binding.searchFile.setVisibility(View.GONE);
            binding.ivDone.setVisibility(View.VISIBLE);
        } else {
            binding.searchFile.setVisibility(View.VISIBLE);
            binding.ivDone.setVisibility(View.GONE);
        }

        // Finds the SearchView's inner text field by its platform id so its typed text can be made
        // white to match the toolbar.
        int id = binding.searchFile.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = binding.searchFile.findViewById(id);

        textView.setTextColor(Color.WHITE);

        // The query and close listeners are installed only once the search icon is tapped. The
        // title hides while search is open and returns on close.
        binding.searchFile.setOnSearchClickListener(view -> {
            binding.txtTital.setVisibility(View.GONE);
            binding.searchFile.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.searchFile.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke; returning false leaves the SearchView's default
                    // handling in place.
                    filter(newText.toString());
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {

                    return false;
                }
            });

            binding.searchFile.setOnCloseListener(() -> {
                binding.txtTital.setVisibility(View.VISIBLE);
                return false;
            });
        });

        // Acts only in mode 6. A selection of 0 gives "Please select file" and 1 gives the
        // minimum-2 message. With 2 or more, a "Merge" caller gets RESULT_OK back; otherwise
        // MergePdfActivity opens with the same action. selectPdfList is left filled in both cases.
        binding.ivDone.setOnClickListener(view -> {
            if (selectedAction == 6) {
                if (selectPdfList != null && selectPdfList.size() != 0) {
                    if (2 > selectPdfList.size()) {
                        Toast.makeText(PDFListActivity.this, "Please select the minimum 2 files", Toast.LENGTH_SHORT).show();
                    } else {
                        if (type != null && type.equalsIgnoreCase("Merge")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Intent in = new Intent(PDFListActivity.this, MergePdfActivity.class);
                            in.putExtra(Constant.EXTRA_PDF_TOOS_POSITION, selectedAction);
                            startActivity(in);
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(PDFListActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Case-insensitive substring match on the name over all of finalList. An empty query matches
     * every entry and restores the full list. A date entry matches by the name of its day's first
     * file. Nothing happens before the adapter exists or while the list is empty.
     */
    final void filter(String text) {
        ArrayList<DetailClass> filteredList = new ArrayList<>();
        if (finalList != null && finalList.size() != 0 && allfileAdapter != null) {
            for (DetailClass item : finalList) {
                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            allfileAdapter.filterList(filteredList);
        }
    }

    public void getListData() {
        // The adapter is bound to finalList before the scan starts, so rows the background scan
        // posts appear through notifyDataSetChanged.
        intViewAdapter();

        // Hidden again by the first posted row or by setPDFAdapter once the scan ends.
        binding.linLoader.setVisibility(View.VISIBLE);

        // The completion callback runs on the io thread, so it posts to the UI thread. It is
        // posted after every per-row post from the same thread, so setPDFAdapter runs only after
        // all rows were added.
        Observable.fromCallable(() -> {
            getPdfDataList();
            return true;
        }).subscribeOn(Schedulers.io())
                .subscribe(ignored -> {
                    runOnUiThread(() -> {
                        binding.linLoader.setVisibility(View.GONE);
                        setPDFAdapter();
                    });
                });
    }

    /**
     * Lists every external file whose path ends in ".pdf", newest first. The first file of each
     * day is added to finalList as a type 0 entry followed by a type 1 copy, which also goes to
     * detailClasses. Later files of that day are added once as type 1, to both lists.
     */
    private void getPdfDataList() {
        // Matching is a case-sensitive suffix test, so a path ending in ".PDF" is not listed.
        String[] extensions = new String[]{".pdf"};
        String[] projection = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE};

        // The selection is null, so every row of the external Files table is read and the
        // extension filter is applied in Java.
        Uri queryUri = MediaStore.Files.getContentUri("external");

        // Rows come newest first, which keeps the files of one day together so each date needs a
        // single type 0 entry.
        @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(
                queryUri,
                projection,
                null,
                null,
                "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC"
        );
        // Uses the default locale and time zone; two files share a group exactly when this formats
        // them to the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Rows with a reported size of zero are skipped before the path is read.
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                if (size != 0) {
                    // MediaStore.Images.Media.DATA and TITLE name the same columns as the Files
                    // constants in the projection.
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (filePath != null && contains(extensions, filePath)) {
                        String title =cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                        Long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));

                        // DATE_MODIFIED is in seconds, so 1,000 seconds becomes 1,000,000
                        // milliseconds for the formatter and the entry.
                        Long lastmodifieddate = dateModified * 1000;
                        String strDate = sdf.format(lastmodifieddate);

                        DetailClass documentModal = new DetailClass(title, "strsize", filePath, strDate,1, lastmodifieddate);

                        Log.e("PdfData", "strDate==>> "+strDate);
                        // Posted once per matching row, so the lists the adapter shows change on the
                        // UI thread only, and the list and the empty-state views refresh while the
                        // scan is still running.
                        runOnUiThread(() -> {
                            // Example with A and B from one day and C from an earlier day.
                            // finalList becomes A(0), A'(1), B(1), C(0), C'(1), and detailClasses
                            // becomes A', B, C'.
                            if (checkDate.contains(strDate)) {
                                finalList.add(documentModal);
                                detailClasses.add(documentModal);
                            } else {
                                // First file of a new date: add it as type 0 plus a copy of it as type 1
                                documentModal.setType(0);
                                checkDate.add(strDate);
                                finalList.add(documentModal);

                                // The type 1 copy takes the creation date, path, name and size of
                                // the entry that became the date entry.
                                DetailClass documentModal2 = new DetailClass();
                                documentModal2.setType(1);
                                documentModal2.setCreationDate(documentModal.getCreationDate());
                                documentModal2.setFilePath(documentModal.getFilePath());
                                documentModal2.setName(documentModal.getName());
                                documentModal2.setSize(documentModal.getSize());
                                finalList.add(documentModal2);
                                detailClasses.add(documentModal2);

                            }
                            // The adapter already exists because getListData creates it before the
                            // scan, so each added row refreshes the whole list.
                            if (allfileAdapter != null) {
                                allfileAdapter.notifyDataSetChanged();
                            }

                            binding.linLoader.setVisibility(View.GONE);
                            if (detailClasses.size() > 0) {
                                binding.txtnodata.setVisibility(View.GONE);
                                if (selectedAction == 6) {
                                    binding.searchFile.setVisibility(View.GONE);
                                    binding.ivDone.setVisibility(View.VISIBLE);
                                } else {
                                    binding.searchFile.setVisibility(View.VISIBLE);
                                    binding.ivDone.setVisibility(View.GONE);
                                }
                            } else {
                                binding.txtnodata.setVisibility(View.VISIBLE);
                                binding.searchFile.setVisibility(View.GONE);
                                binding.ivDone.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
            Log.e("PdfData", "size==>> " + detailClasses.size());
        }
    }

    /**
     * Returns true at the first suffix the path ends with; an empty suffix array gives false.
     */
    boolean contains(String[] suffixes, String path) {
        for (String suffix : suffixes) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the folder tree recursively from path and adds matching files to detailClasses only,
     * not finalList. fieType holds one extension or two joined by "/", such as "doc/docx"; only
     * the first two are used. Extensions are compared with Constant.getFileExtension ignoring
     * case.
     */
    public void getPdfList(String path, String fieType) {
        File f = new File(path);
        String[] fileTypes = fieType.split("/");
        File[] files = f.listFiles();
        if (files != null) {
            for (File inFile : files) {
                if (fileTypes.length == 1) {
                    if (inFile != null && inFile.length() > 0 && inFile.isFile() && (Constant.getFileExtension(inFile).equalsIgnoreCase(fileTypes[0]))) {
                        // Sizes are whole units: 3,500,000 bytes gives 3417 KB, which is over
                        // 1024, so the text becomes "3 Mb".
                        long file_size = inFile.length() / 1024;
                        String sizeUnit = "Kb";
                        long file_size2;
                        if (file_size > 1024) {
                            file_size2 = file_size / 1024;
                            sizeUnit = "Mb";
                        } else {
                            file_size2 = file_size;
                        }
                        String sizeValue = String.valueOf(file_size2);
                        Date lastModDate = new Date(inFile.lastModified());

                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                        String sizeText = sizeValue + " " + sizeUnit;
                        Date date = new Date(inFile.lastModified());
                        String strDate = sdf.format(lastModDate);

                        // Files under 1024 bytes give file_size 0 and are not added.
                        if (date != null && file_size > 0) {
                            detailClasses.add(new DetailClass(inFile.getName(), sizeText, inFile.getAbsolutePath(), strDate, 1, date.getTime()));
                        }
                    } else if (inFile.isDirectory()) {
                        getPdfList(inFile.getAbsolutePath(), fieType);
                    }
                } else if (inFile != null && inFile.length() > 0 && inFile.isFile() && ((Constant.getFileExtension(inFile).equalsIgnoreCase(fileTypes[0])) ||
                        (Constant.getFileExtension(inFile).equalsIgnoreCase(fileTypes[1])))) {
                    long file_size = inFile.length() / 1024;
                    String sizeUnit = "Kb";
                    long file_size2;
                    if (file_size > 1024) {
                        file_size2 = file_size / 1024;
                        sizeUnit = "Mb";
                    } else {
                        file_size2 = file_size;
                    }
                    String sizeValue = String.valueOf(file_size2);
                    Date lastModDate = new Date(inFile.lastModified());

                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    String sizeText = sizeValue + " " + sizeUnit;
                    Date date = new Date(inFile.lastModified());
                    String strDate = sdf.format(lastModDate);

                    if (date != null && file_size > 0) {
                        detailClasses.add(new DetailClass(inFile.getName(), sizeText, inFile.getAbsolutePath(), strDate, 1, date.getTime()));
                    }
                } else if (inFile.isDirectory()) {
                    getPdfList(inFile.getAbsolutePath(), fieType);
                }
            }
        }
    }

    /**
     * Runs once after the scan; it is the only step that shows the no-data view when no row
     * matched, since the per-row posts run only for matching rows.
     */
    public void setPDFAdapter() {
        binding.linLoader.setVisibility(View.GONE);
        if (detailClasses.size() > 0) {
            binding.txtnodata.setVisibility(View.GONE);
        } else {
            binding.txtnodata.setVisibility(View.VISIBLE);
            binding.searchFile.setVisibility(View.GONE);
            binding.ivDone.setVisibility(View.GONE);
        }
        if (detailClasses == null) {
            detailClasses = new ArrayList<>();
        }
    }

    /**
     * Built on finalList, with the mode passed on through setConvertAction.
     */
    private void intViewAdapter() {
        allfileAdapter = new AllfileAdapter(this, finalList);
        allfileAdapter.setConvertAction(selectedAction);
        binding.allfilelistview.setAdapter(allfileAdapter);
    }

    /**
     * On R and above it opens the all-files-access settings screen for this app, under request
     * code 2296. If that intent throws, it falls back to the general all-files-access screen.
     * Below R it asks for runtime permissions.
     */
    private void Get_CameraAndStorage_Permission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI points the settings screen at this app's own entry.
                intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                startActivityForResult(intent, 2296);
            } catch (Exception unused) {
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent2, 2296);
            }
        } else {
            askAllPermission();
        }
    }

    /**
     * Collects read storage, write storage and camera when not yet granted. In both branches one
     * request for every missing permission is made under code 124, whose result
     * onRequestPermissionsResult handles.
     */
    public void askAllPermission() {
        List<String> permissionsNeeded = new ArrayList();
        final List<String> permissionsList = new ArrayList();
        if (!addPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("Read Storage");
        }
        if (!addPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("Write Storage");
        }
        if (!addPermission(permissionsList, "android.permission.CAMERA")) {
            permissionsNeeded.add("Camera");
        }
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
                }
                return;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
        }
    }

    /**
     * Returns true without adding when below M or already granted. Otherwise it adds the
     * permission and returns whether a rationale should be shown. The short-circuit keeps
     * checkSelfPermission from running below M.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        permissionsList.add(permission);
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * On R and above it only reports the all-files-access state and starts no request. From M to Q
     * it checks write storage and starts a request when missing. Below M access is granted at
     * install, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Get_CameraAndStorage_Permission();
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request yields empty arrays, hence the length check. Only the first result
        // is tested: with read and write both missing, the read result decides whether the list
        // loads.
        if (requestCode == 124 && permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("TAG", "Permission is granted");
            getListData();
        }
    }
}
