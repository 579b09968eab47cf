/*
 * Shows each pending scanned page in a pager so the user can move its crop markers, then hands the
 * pages to the document editor. The static add method must be called before launch, since initView
 * reads that list directly. On confirm, each page's marker positions are written into its edge
 * points before hand-off; back replaces the pending list with an empty one.
 */
package com.talmelia.fastpdfconverter.scanner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.activity.DocumentEditorActivity;
import com.talmelia.fastpdfconverter.customViews.MarkerView;
import com.talmelia.fastpdfconverter.databinding.ActivityCropDocumentBinding;
import com.talmelia.fastpdfconverter.model.RawBitmapDocument;
import com.talmelia.fastpdfconverter.scanner.adapter.CropDocumentAdapter;

import java.util.ArrayList;

public class CropDocumentActivity extends AppCompatActivity
{
    ActivityCropDocumentBinding binding;
    /**
     * Static so a caller can set the pages before starting this activity; it keeps its value
     * across instances until add or the back button replaces it.
     */
    static ArrayList<RawBitmapDocument> rawBitmapDocumentList;
    ArrayList<Bitmap> cropDocumentList;
    CropDocumentAdapter cropDocumentAdapter;

    public static void add(ArrayList<RawBitmapDocument> arrayList)
    {
        // A fresh list is made on each call, so earlier pages are replaced, not appended to.
        rawBitmapDocumentList = new ArrayList<>();
        rawBitmapDocumentList.addAll(arrayList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(CropDocumentActivity.this, R.layout.activity_crop_document);
        cropDocumentList = new ArrayList<>();
        initView();
    }

    public void initView()
    {
        cropDocumentAdapter = new CropDocumentAdapter(CropDocumentActivity.this, rawBitmapDocumentList);
        binding.viewPager.setAdapter(cropDocumentAdapter);
        // The offscreen limit equals the page count, so the pager keeps every page created instead
        // of only the neighbours of the current one.
        binding.viewPager.setOffscreenPageLimit(rawBitmapDocumentList.size());

        binding.backButton.setOnClickListener(v ->
        {
            rawBitmapDocumentList = new ArrayList<>();
            finish();
        });

        binding.actionButton.setOnClickListener(v ->
        {
            // Copy the marker positions into each document's edge points
            for (int i = 0; i < cropDocumentAdapter.getmBitmapDocumentList().size(); i++)
            {
                // Markers are matched to documents by position, so both adapter lists must share
                // an order, and the marker list must be at least as long.
                MarkerView markerView = cropDocumentAdapter.getMarkerViewArrayList().get(i);
                markerView.getPoints(cropDocumentAdapter.getmBitmapDocumentList().get(i).mEdgePoints);

            }

            DocumentEditorActivity.add(cropDocumentAdapter.getmBitmapDocumentList());
            startActivity(new Intent(CropDocumentActivity.this, DocumentEditorActivity.class));

            finish();
        });
    }
}
