/*
 * Listener that ImageToPdf_Operation.DataUpload hands to PDFUtils.PDfTOImage; when onDownload
 * fires, it marks progress step one done and starts step two's spinner and highlight on the
 * activity's binding.
 */
package com.talmelia.fastpdfconverter.FileOperationActivity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.talmelia.fastpdfconverter.Interfaces.DownloadListener;
import com.talmelia.fastpdfconverter.R;

class DownloadProgressListener implements DownloadListener {
    final ImageToPdf_Operation activity;

    DownloadProgressListener(ImageToPdf_Operation imageToPdf_operation) {
        activity = imageToPdf_operation;
    }

    @Override
    public void onDownload() {
        // The change is posted to the UI thread because PDfTOImage is invoked from a callable on
        // an RxJava io thread.
        activity.runOnUiThread(() -> {
            activity.binding.progressBar1.setVisibility(View.GONE);
            activity.binding.progressBar2.setVisibility(View.VISIBLE);
            activity.binding.progress1.setImageResource(R.drawable.ic_checkmark);
            activity.binding.progressText2.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        });
    }

}
