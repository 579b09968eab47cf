package com.talmelia.fastpdfconverter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talmelia.fastpdfconverter.Fragment.Fragment_AllPdfFiles;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.DetailClass;
import com.talmelia.fastpdfconverter.Utils.PreferenceHelper;
import com.talmelia.fastpdfconverter.adeptor.HomePagerAdapter;

import java.util.Collections;

/**
 * The home: a pager with the Tools page and the My Work page, one tab each.
 */
public class Screen_home extends AppCompatActivity {

    /**
     * The search box that Fragment_AllPdfFiles and Fragment_text listen to; home shows none.
     */
    public static EditText searchview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_home);

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new HomePagerAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(position == 0 ? "Tools" : "My Work")).attach();
    }

    /**
     * Sorts Fragment_AllPdfFiles' list by the stored FILTER_BY (Name, Size or Date Modified) and
     * refreshes its adapter.
     */
    public static void sortFiles(Context context) {
        String filter = PreferenceHelper.getValue(context, "FILTER_BY", "Name");
        Collections.sort(Fragment_AllPdfFiles.detailClasses, (DetailClass data1, DetailClass data2) -> {
            if (filter.equals("Size")) {
                return Long.compare(data1.getFile().length(), data2.getFile().length());
            } else if (filter.equals("Date Modified")) {
                return Long.compare(data2.getFile().lastModified(), data1.getFile().lastModified());
            }
            return data1.getFile().getName().compareToIgnoreCase(data2.getFile().getName());
        });
        if (Fragment_AllPdfFiles.allfileAdapter != null) {
            Fragment_AllPdfFiles.allfileAdapter.notifyDataSetChanged();
        }
    }
}
