/*
 * Lists the user's files in five tabs: scan, text, image, doc and PDF. Each tab is a fragment held
 * by a ViewPager and labelled by a TabLayout. The "from" intent extra chooses the tab that opens
 * first. The tab listener keeps position current, and text typed in the search view is sent to
 * that tab's fragment filter method. A banner ad is loaded on create, and going back broadcasts
 * Constant.UPDATE_MY_WORK_DATA before the screen closes.
 */
package com.talmelia.fastpdfconverter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talmelia.fastpdfconverter.Fragment.Fragment_doctopdf;
import com.talmelia.fastpdfconverter.Fragment.Fragment_imagetopdf;
import com.talmelia.fastpdfconverter.Fragment.Fragment_texttopdf;
import com.talmelia.fastpdfconverter.Fragment.ModifyPDFFragment;
import com.talmelia.fastpdfconverter.Fragment.ScanPDFFragment;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

import java.util.ArrayList;
import java.util.List;

public class viewAllFiles extends AppCompatActivity {
    private TabLayout tabLayout;
    Toolbar toolbar;
    ImageView btn_back_view;
    TextView text_all_files;
    /**
     * Index of the selected tab. The search listener uses it to decide which fragment receives the
     * query.
     */
    int position;
    SearchView serch_view;
    private AdmobAdManager loadAds;

    private ViewPager viewPager;

    String check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_files);
        loadAds = AdmobAdManager.getInstance(this);
        loadBanner();

        tabLayout = findViewById(R.id.tabs_main);
        text_all_files = findViewById(R.id.text_all_files);
        btn_back_view = findViewById(R.id.btn_back_view);
        serch_view = findViewById(R.id.serch_view);
        // Looks up the SearchView's internal text field by its framework resource name so the
        // typed text can be coloured white.
        int id = serch_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = serch_view.findViewById(id);
        textView.setTextColor(Color.WHITE);
        viewPager = findViewById(R.id.viewpager_main);

        // The extra maps "text" to tab 1, "image" to tab 2 and "docs" to tab 3. "main" stays on
        // tab 0 and loads an interstitial instead; null or any other value also stays on tab 0.
        check = getIntent().getStringExtra("from");

        // With five pages, a limit of 5 keeps every fragment alive, so the search routing below
        // reaches fragments that have already been created.
        viewPager.setOffscreenPageLimit(5);
        // The adapter must be set first, because setupWithViewPager builds the tabs from its page
        // titles, and getTabAt below needs them to exist.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        if (check != null) {
            if (check.equals("text")) {
                tabLayout.getTabAt(1).select();
            } else if (check.equals("image")) {
                tabLayout.getTabAt(2).select();
            } else if (check.equals("docs")) {
                tabLayout.getTabAt(3).select();
            } else if (check.equals("main")) {
                loadAds.loadInterstitialAd(this, getString(R.string.intertial_id), 1, () -> {

                });
            }
        }
        // The listener is attached only after the preselection, so the starting tab is read here
        // or position would stay 0.
        position = tabLayout.getSelectedTabPosition();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        serch_view.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_all_files.setVisibility(View.GONE);
                serch_view.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The query and close listeners are attached only after the search icon is first
                // clicked; each click replaces the previous listeners.
                serch_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit handling to the SearchView's default
                        // behaviour.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Each index is cast to the class added at that index in setupViewPager,
                        // so the order of the two must match. instantiateItem returns the fragment
                        // already held for that page.
                        if (position == 0) {
                            ScanPDFFragment selectedFragment0 = (ScanPDFFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
                            selectedFragment0.filter(newText);
                        } else if (position == 1) {
                            Fragment_texttopdf selectedFragment1 = (Fragment_texttopdf) viewPager.getAdapter().instantiateItem(viewPager, position);
                            selectedFragment1.filter(newText);
                        } else if (position == 2) {
                            Fragment_imagetopdf selectedFragment2 = (Fragment_imagetopdf) viewPager.getAdapter().instantiateItem(viewPager, position);
                            selectedFragment2.filter(newText);
                        } else if (position == 3) {
                            Fragment_doctopdf selectedFragment3 = (Fragment_doctopdf) viewPager.getAdapter().instantiateItem(viewPager, position);
                            selectedFragment3.filter(newText);
                        } else if (position == 4) {
                            ModifyPDFFragment selectedFragment4 = (ModifyPDFFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
                            selectedFragment4.filter(newText);
                        }

                        return false;
                    }
                });

                serch_view.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        text_all_files.setVisibility(View.VISIBLE);
                        // Returning false lets the SearchView run its default close handling.
                        return false;
                    }
                });
            }
        });

        btn_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void loadBanner() {
        FrameLayout bannerContainer = findViewById(R.id.adContainer);
        loadAds.LoadAdaptiveBanner(this, bannerContainer, getString(R.string.banner_id), null);
    }

    @Override
    public void onBackPressed() {
        // Runs for both the system Back and the toolbar back button, which calls this method.
        sendBroadcast(new Intent(Constant.UPDATE_MY_WORK_DATA));
        super.onBackPressed();
    }

    /**
     * The order of the addFragment calls fixes each tab's index, and both the "from" mapping and
     * the search routing depend on it.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ScanPDFFragment(), "SCAN");
        adapter.addFragment(new Fragment_texttopdf(), "TEXT FILES");
        adapter.addFragment(new Fragment_imagetopdf(), "JPG FILES");
        adapter.addFragment(new Fragment_doctopdf(), "DOC FILES");
        adapter.addFragment(new ModifyPDFFragment(), "PDF FILES");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addFragment
     * appends to both so their lengths stay equal.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager rather than creating a new fragment
            // each time.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
