package com.talmelia.fastpdfconverter.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.PrefManager;

/**
 * Shown on the first launch. Continue ends the first launch and goes on to the library download
 * when the splash found no library ("isSOFileDown" false), else to the home.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        boolean isSOFileDown = getIntent().getBooleanExtra("isSOFileDown", true);
        findViewById(R.id.actionContinue).setOnClickListener(view -> {
            new PrefManager(this).setFirstTimeLaunch(false);
            startActivity(new Intent(this, isSOFileDown ? Screen_home.class : DownloadSoFileActivity.class));
            finish();
        });
    }
}
