/*
 * Shows each captured page in a ViewPager with its bitmap and a draggable corner marker, so the
 * user can adjust the crop. instantiateItem builds a page from the RawBitmapDocument at that
 * position: it sizes the card to the document's viewport ratio, applies the stored rotation, sets
 * the bitmap and hands the edge points to a MarkerView. Each instantiated document and marker is
 * appended to two lists that callers read through the getters to collect the adjusted corners.
 * Entries are appended in the order pages are instantiated, which need not match their positions.
 */
package com.talmelia.fastpdfconverter.scanner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.PagerAdapter;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.ScanUtils;
import com.talmelia.fastpdfconverter.customViews.MarkerView;
import com.talmelia.fastpdfconverter.databinding.ListItemCropDocumentBinding;
import com.talmelia.fastpdfconverter.filter.canvas.CanvasFilter;
import com.talmelia.fastpdfconverter.filter.canvas.QuickViewCanvasFilter;
import com.talmelia.fastpdfconverter.model.RawBitmapDocument;

import java.util.ArrayList;

public class CropDocumentAdapter extends PagerAdapter {

    Context context;
    ArrayList<MarkerView> markerViewArrayList;
    ArrayList<RawBitmapDocument> rawBitmapDocumentList;
    /**
     * Filled by instantiateItem in step with markerViewArrayList, so index i of each list refers
     * to the same page.
     */
    ArrayList<RawBitmapDocument> mBitmapDocumentList;

    public CropDocumentAdapter(Context context, ArrayList<RawBitmapDocument> rawBitmapDocumentList) {
        this.context = context;
        this.rawBitmapDocumentList = rawBitmapDocumentList;
        mBitmapDocumentList = new ArrayList<>();
        markerViewArrayList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ListItemCropDocumentBinding binding = ListItemCropDocumentBinding.inflate(LayoutInflater.from(context), container, false);
        RawBitmapDocument data = rawBitmapDocumentList.get(position);
        int rotateDegree = data.mRotateDegree;
        Bitmap bitmap = data.mOriginalBitmap;
        // Added before the marker so the two lists stay paired by index.
        mBitmapDocumentList.add(data);
        // Setting Image View
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.constraintParent);
        // The card's width-to-height ratio comes from the viewport; for example, values 3 and 4
        // give a 3:4 card that matches the page shape.
        constraintSet.setDimensionRatio(R.id.card_view, data.mViewPort[0] + ":" + data.mViewPort[1]);
        constraintSet.applyTo(binding.constraintParent);
        CanvasFilter canvasFilter = binding.filterImageView.getFilter();
        if (canvasFilter instanceof QuickViewCanvasFilter) {
            ((QuickViewCanvasFilter)canvasFilter).setRotateValue(rotateDegree);
        }
        binding.filterImageView.setBitmap(bitmap);
        //Marker View
        ScanUtils.boundToViewPort(data.mEdgePoints, new float[]{1, 1});
        binding.markerView.setPoints(data.mEdgePoints);
        markerViewArrayList.add(binding.markerView);
        container.addView(binding.getRoot());
        // The root view itself is the page key, which is why isViewFromObject compares by
        // identity.
        return binding.getRoot();
    }

    public ArrayList<RawBitmapDocument> getmBitmapDocumentList() {
        return mBitmapDocumentList;
    }


    public ArrayList<MarkerView> getMarkerViewArrayList() {
        return markerViewArrayList;
    }

    @Override
    public int getCount() {
        return rawBitmapDocumentList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the ViewPager treat every page as gone after notifyDataSetChanged, so all pages
        // are destroyed and built again from the current list.
        return POSITION_NONE;
    }

}
