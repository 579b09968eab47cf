package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.advertise.AdmobAdManager;

/**
 * Superclass of the file-picker fragments: puts a banner into the adContainer of their view.
 */
public class BaseFragment extends Fragment {

    public void LoadBanner(View root) {
        FrameLayout bannerContainer = root.findViewById(R.id.adContainer);
        AdmobAdManager.getInstance(getActivity()).LoadAdaptiveBanner(getActivity(), bannerContainer, getString(R.string.banner_id), null);
    }
}
