/*
 * Lists files from the folder given in the "path" extra whose names contain
 * PrefranceManager.GETONLYFILENAME(), sorts them by name and shows them in a vertical RecyclerView
 * through ImageAdapter, with a banner ad when a network is connected. onCreate reads the extras,
 * then initViews calls listFiles to fill detailClasses before the adapter is built and attaches it
 * 200 ms later. Back, by button or system key, opens viewAllFiles carrying the "from" extra and
 * finishes this screen.
 */
package com.talmelia.fastpdfconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PrefranceManager;
import com.talmelia.fastpdfconverter.adeptor.ImageAdapter;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ImageActivity extends AppCompatActivity {

    private RecyclerView album_recyclerview;
    private LinearLayoutManager mLayoutManager;
    ImageAdapter mAdapter;
    private ImageView btn_back;
    private String from;
    private AdmobAdManager loadAds;
    String path1 = Environment.getExternalStorageDirectory() + "/PDF_TO_IMAGE/";
    String path;
    ArrayList<DetailClass> detailClasses = new ArrayList<>();
    static ArrayList<String> FileSize = new ArrayList<>();
    public int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        if (getIntent() != null) {
            path = getIntent().getStringExtra("path");
            from = getIntent().getStringExtra("from");
        }
        loadAds = AdmobAdManager.getInstance(ImageActivity.this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The banner is requested only when an active network reports itself connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            loadBanner();
        }
        initViews();

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), viewAllFiles.class);
        intent.putExtra("from", from);
        startActivity(intent);
        // Finishing keeps this screen from staying beneath viewAllFiles.
        finish();
    }

    public void loadBanner() {
        FrameLayout adqube_bannerad = findViewById(R.id.adContainer);
        loadAds.LoadAdaptiveBanner(ImageActivity.this, adqube_bannerad, ImageActivity.this.getString(R.string.banner_id), null);
    }

    private void initViews() {
        album_recyclerview = findViewById(R.id.recyclerview);
        mLayoutManager = new LinearLayoutManager(this);
        album_recyclerview.setLayoutManager(mLayoutManager);
        // detailClasses must be filled before sorting and building the adapter; compareTo is
        // case-sensitive, so "B.png" sorts before "a.png".
        listFiles(path);
        Collections.sort(detailClasses, new Comparator<DetailClass>() {
            @Override
            public int compare(DetailClass o1, DetailClass o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        Log.d("ContentValues", "onCreate: " + path);
        mAdapter = new ImageAdapter(this, detailClasses, ImageActivity.this);

        // A Handler made without a looper uses the current thread's looper, here the main one, so
        // the adapter is attached on the UI thread after 200 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                album_recyclerview.setAdapter(mAdapter);
                Log.d("ContentValues", "initViews: " + detailClasses.size());
            }
        }, 200);
    }

    public void listFiles(String directoryName) {
        File directory = new File(directoryName);
        DetailClass detail;
        // get all the files from a directory
        File[] fList = directory.listFiles();

        // listFiles returns null when the path is not a readable directory; either way the toast
        // shows and the list stays empty.
        if (fList == null || fList.length == 0) {
            Toast.makeText(this, "no files", Toast.LENGTH_SHORT).show();
        } else {

            for (File file : fList) {
                // Subfolders are skipped, and a file is added only if its name contains the filter
                // string.
                if (file.isFile()) {
                    System.out.println(file.getName());
                    detail = new DetailClass();
                    detail.setFilePath(file.getPath());
                    detail.setName(file.getName());
                    detail.setSize(getFileSize(file.length()));
                    if (file.getName().contains(PrefranceManager.GETONLYFILENAME())) {
                        detailClasses.add(detail);
                    }
                    Log.d("ContentValues", "listFiles: "+detail.getFilePath());
                }

            }
        }
    }

    /**
     * digitGroups is the whole part of log base 1024; example: 1,536,000 bytes gives 2, and
     * 1,536,000 / 1,048,576 ≈ 1.46 formats as "1.5 MB", while zero or negative sizes give "0" with
     * no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
