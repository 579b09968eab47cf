/*
 * Runs a multi-mode scanning screen: mode 0 reads QR codes through a ScannerLiveView with a ZXing
 * decoder, while modes 1 to 4 run a Fotoapparat camera whose preview frames go to an
 * EdgeFrameProcessor. scanActionPosition picks the mode, and setScanView rebuilds the views and
 * camera for it. A capture goes from onNewCapture through takePicture to onCaptureBitmapAvailable,
 * which stores a RawBitmapDocument in mBitmapDocuments. The batch is then passed to
 * CropDocumentActivity, or in math mode cropped to the overlay and passed to MathSolutionActivity.
 * Lifecycle callbacks stop and restart the camera and QR scanner, and each resume empties the
 * captured batch.
 */
package com.talmelia.fastpdfconverter.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Constant;
import com.talmelia.fastpdfconverter.Utils.Util;
import com.talmelia.fastpdfconverter.customViews.CaptureIconView;
import com.talmelia.fastpdfconverter.customViews.CropEdgeQuickView;
import com.talmelia.fastpdfconverter.customViews.EdgeFrameProcessor;
import com.talmelia.fastpdfconverter.databinding.ActivityScannerBinding;
import com.talmelia.fastpdfconverter.model.RawBitmapDocument;
import com.talmelia.fastpdfconverter.scanner.activity.CropDocumentActivity;
import com.talmelia.fastpdfconverter.scanner.activity.MathSolutionActivity;
import com.talmelia.fastpdfconverter.scanner.adapter.ScanTypeAdapter;
import com.talmelia.fastpdfconverter.scanner.controller.session.DocumentSession;
import com.talmelia.fastpdfconverter.scanner.interfaces.ClickListener;

import eu.branebex.labs.android.camview.ScannerLiveView;
import eu.branebex.labs.android.camview.scanner.decoder.zxing.ZXDecoder;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;

import java.util.ArrayList;

/**
 * Acts as the listener for the capture button, the crop quick view, the scan-type list and the
 * edge processor, so those views call back into the shared camera and document state held here.
 */
public class ScannerActivity extends AppCompatActivity implements CaptureIconView.CaptureListener, CropEdgeQuickView.QuickViewCallback, CropEdgeQuickView.QuickViewActionCallback, ClickListener {

    ActivityScannerBinding binding;
    /**
     * Mode index: 0 QR, 1 document, 2 and 3 photo ID, 4 math; setScanView treats any other value
     * as document mode.
     */
    int scanActionPosition = 0;
    /**
     * Created with no Looper argument while the activity is built, so it posts to the main thread.
     */
    Handler mHandler = new Handler();
    ScanTypeAdapter scanTypeAdapter;
    /**
     * Captures of the current mode, counted in imageCount; emptied on every resume and when the
     * user confirms a mode change.
     */
    ArrayList<RawBitmapDocument> mBitmapDocuments = new ArrayList<>();

    public static final int CAPTURE_MODE_NONE = -1;
    public static final int CAPTURE_MODE_AUTO_CAPTURE = 0;
    public static final int CAPTURE_MODE_MANUAL_CAPTURE = 1;

    private Fotoapparat mFotoapparat;
    private EdgeFrameProcessor mEdgeFrameProcessor;
    /**
     * Starts as NONE so that the first switchCaptureMode(MANUAL) call in initView passes the "mode
     * differs" check.
     */
    private int mCaptureMode = CAPTURE_MODE_NONE;
    // 0 = off, 1 = on, 2 = auto
    private int mFlashMode = 0;
    /**
     * Screen size in pixels, filled only by setMathScanView; cropMathImage depends on these
     * values.
     */
    private int layoutHeight, layoutWidth;
    ArrayList<Bitmap> bitmapArrayList;
    private Rect cropOverlayBitmapRect;

    int single_temp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the edge processor and adapter must exist before initView, which uses
        // both, and initView allocates cropOverlayBitmapRect before setScanView can reach
        // setMathScanView.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanner);

        if (getIntent() != null) {
            // With no extra the screen opens in QR mode (0).
            scanActionPosition = getIntent().getIntExtra(Constant.EXTRA_SCAN_ACTION, 0);
        }

        mEdgeFrameProcessor = new EdgeFrameProcessor(this, this);
        bitmapArrayList = new ArrayList<>();
        scanTypeAdapter = new ScanTypeAdapter(this);
        scanTypeAdapter.setOnItemClickListener(this);
        scanTypeAdapter.setScanPosition(scanActionPosition);

        DocumentSession.init();
        initView();
        setScanView();
    }

    public void setScanView() {
        scanTypeAdapter.setScanPosition(scanActionPosition);
        // The camera modes build a camera of their own, so the one started before is let go.
        if (mFotoapparat != null) {
            mFotoapparat.stop();
        }
        // Photo ID modes 2 and 3 share one view; they differ only in the position kept in
        // scanActionPosition.
        switch (scanActionPosition) {
            case 0:
                setQrCodeScanView();
                break;
            case 1:
                setDocumentScanView();
                break;
            case 2:
            case 3:
                setPhotoIdScanView();
                break;
            case 4:
                setMathScanView();
                break;
            default:
                setDocumentScanView();
                break;
        }
    }

    public void initView() {

        binding.cropOverlayView.setGuidelines(0);
        cropOverlayBitmapRect = new Rect();
        binding.scanTypeList.setLayoutManager(new LinearLayoutManager(ScannerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.scanTypeList.setAdapter(scanTypeAdapter);
        binding.scanTypeList.scrollToPosition(scanActionPosition);

        // Takes effect because mCaptureMode is still NONE, and turns the processor's auto-capturer
        // off.
        switchCaptureMode(CAPTURE_MODE_MANUAL_CAPTURE);

        // Runs before any camera exists, so off moves to auto with only the field and icon
        // changing and no toast.
        setFlash(false);
        binding.mCaptureIcon.setCaptureListener(this);
        binding.mCaptureIcon.setCaptureMode(CAPTURE_MODE_MANUAL_CAPTURE);
        // Tapping the thumbnail sends the whole current batch to the cropping screen.
        binding.thumbanilImage.setOnClickListener(v -> {
            single_temp = 0;
            onActionClick();
        });
        // The flash button advances the same cycle but shows a toast for the new mode.
        binding.actionFlash.setOnClickListener(v -> setFlash(true));
        binding.btnBack.setOnClickListener(v -> finish());

        binding.qrCodeScanView.setScannerViewEventListener(new ScannerLiveView.ScannerViewEventListener() {
            @Override
            public void onScannerStarted(ScannerLiveView scanner) {
            }

            @Override
            public void onScannerStopped(ScannerLiveView scanner) {
            }

            @Override
            public void onScannerError(Throwable err) {
            }

            @Override
            public void onCodeScanned(String data) {
                // Each decoded code opens the result dialog.
                showQrCodeScanData(data);
            }
        });
    }

    // set QrCode Scan View
    public void setQrCodeScanView() {
        // A new decoder replaces the one document mode set, restoring the wider 0.80 scan area.
        ZXDecoder decoder = new ZXDecoder();
        decoder.setScanAreaPercent(0.80);
        binding.qrCodeScanView.setDecoder(decoder);
        binding.qrCodeScanView.startScanner();
        if (mFotoapparat != null) {
            mFotoapparat.stop();
        }
        binding.qrCodeScanView.setVisibility(View.VISIBLE);
        binding.cropOverlayView.setVisibility(View.GONE);
        binding.cameraCardView.setVisibility(View.GONE);
        binding.scanDiscription.setVisibility(View.GONE);
    }

    // set Document Scan View
    public void setDocumentScanView() {
        // Each call builds a new camera into the field: highest preview frame rate and sensor
        // sensitivity, back lens, center-crop preview, frames sent to the edge processor.
        mFotoapparat = Fotoapparat.with(this)
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
                .frameProcessor(mEdgeFrameProcessor)
                .into(binding.cameraPreview)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(LensPositionSelectorsKt.back())
                .build();
        mFotoapparat.start();
        binding.markerView.isShowPreview = true;
        ZXDecoder decoder = new ZXDecoder();
        decoder.setScanAreaPercent(0.20);
        binding.qrCodeScanView.setDecoder(decoder);
        // The QR scanner is stopped so only the Fotoapparat camera runs in this mode.
        binding.qrCodeScanView.stopScanner();
        binding.cropOverlayView.setVisibility(View.GONE);
        binding.qrCodeScanView.setVisibility(View.GONE);
        binding.cameraCardView.setVisibility(View.VISIBLE);
        binding.scanDiscription.setVisibility(View.GONE);
    }

    // set Photo Id Scan View
    public void setPhotoIdScanView() {
        mFotoapparat = Fotoapparat.with(this)
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
                .frameProcessor(mEdgeFrameProcessor)
                .into(binding.cameraPreview)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(LensPositionSelectorsKt.back())
                .build();
        mFotoapparat.start();
        binding.markerView.isShowPreview = false;
        binding.qrCodeScanView.stopScanner();
        binding.cropOverlayView.setVisibility(View.GONE);
        binding.qrCodeScanView.setVisibility(View.GONE);
        binding.cameraCardView.setVisibility(View.VISIBLE);
        binding.scanDiscription.setVisibility(View.VISIBLE);
    }

    // set Math Scan View
    public void setMathScanView() {
        binding.markerView.isShowPreview = false;
        mFotoapparat = Fotoapparat.with(this)
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity())
                .frameProcessor(mEdgeFrameProcessor)
                .into(binding.cameraPreview)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(LensPositionSelectorsKt.back())
                .build();
        mFotoapparat.start();

        binding.qrCodeScanView.stopScanner();

        // The full display size becomes the overlay's bitmap rectangle, so overlay edge
        // coordinates are screen pixels that cropMathImage later maps onto the photo.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        layoutHeight = displaymetrics.heightPixels;
        layoutWidth = displaymetrics.widthPixels;

        cropOverlayBitmapRect.left = 0;
        cropOverlayBitmapRect.top = 0;
        cropOverlayBitmapRect.right = layoutWidth;
        cropOverlayBitmapRect.bottom = layoutHeight;

        binding.cropOverlayView.setBitmapRect(cropOverlayBitmapRect);
        binding.cropOverlayView.setVisibility(View.VISIBLE);
        binding.qrCodeScanView.setVisibility(View.GONE);
        binding.cameraCardView.setVisibility(View.VISIBLE);
        binding.scanDiscription.setVisibility(View.GONE);
    }

    public void switchCaptureMode(int mode) {
        // Ignores a request for the current mode or any unknown value; NONE is accepted but leaves
        // the processor untouched.
        if (mCaptureMode != mode && (mode == CAPTURE_MODE_NONE || mode == CAPTURE_MODE_AUTO_CAPTURE || mode == CAPTURE_MODE_MANUAL_CAPTURE)) {
            mCaptureMode = mode;
            binding.mCaptureIcon.setCaptureMode(mode);
            switch (mode) {
                case CAPTURE_MODE_AUTO_CAPTURE:
                    mEdgeFrameProcessor.activeAutoCapture();
                    break;
                case CAPTURE_MODE_MANUAL_CAPTURE:
                    mEdgeFrameProcessor.disableAutoCapturer();
                    break;
            }
        }
    }

    /**
     * Cycles off (0) to auto (2) to on (1) and back to off, changing the icon and optionally
     * toasting; the change reaches the camera only when one exists.
     */
    public void setFlash(boolean setMessage) {
        UpdateConfiguration.Builder builder = new UpdateConfiguration.Builder();
        switch (mFlashMode) {
            case 0:
                mFlashMode = 2;
                builder.flash(FlashSelectorsKt.autoFlash());
                binding.actionFlash.setImageResource(R.drawable.ic_flash_auto);
                if (setMessage) {
                    Toast.makeText(ScannerActivity.this, "Flash Auto", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                mFlashMode = 0;
                builder.flash(FlashSelectorsKt.off());
                if (setMessage) {
                    Toast.makeText(ScannerActivity.this, "Flash Off", Toast.LENGTH_SHORT).show();
                }
                binding.actionFlash.setImageResource(R.drawable.ic_flash_off);
                break;
            case 2:
                mFlashMode = 1;
                builder.flash(FlashSelectorsKt.on());
                if (setMessage) {
                    Toast.makeText(ScannerActivity.this, "Flash On", Toast.LENGTH_SHORT).show();
                }
                binding.actionFlash.setImageResource(R.drawable.ic_flash_on);
                break;
        }
        if (mFotoapparat != null) {
            mFotoapparat.updateConfiguration(builder.build());
        }
    }

    public void showQrCodeScanData(String data) {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_qr_code_scan_data);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView scanData = dialog.findViewById(R.id.scanData);
        ImageView copyData = dialog.findViewById(R.id.copyData);
        ImageView shareData = dialog.findViewById(R.id.shareData);
        ImageView deleteData = dialog.findViewById(R.id.deleteData);

        scanData.setText(data);
        deleteData.setOnClickListener(v -> {
            dialog.dismiss();
        });
        copyData.setOnClickListener(v -> {
            Util.copyToClipboard(ScannerActivity.this, data);
            Toast.makeText(ScannerActivity.this, getString(R.string.copy_successfully), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        shareData.setOnClickListener(v -> {
            shareQrCodeData(data);
            dialog.dismiss();
        });

        // Showing a dialog for a finishing or destroyed activity can throw, so the dialog is only
        // shown while the activity is alive.
        if (!this.isFinishing() && !this.isDestroyed()) {
            dialog.show();
        }
    }

    void shareQrCodeData(String data) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        // Opens the system chooser so the user picks the app that receives the plain text.
        startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // mFotoapparat stays null until a camera-based mode has been shown, so QR-only sessions
        // skip both stop and start; in QR mode the camera stays stopped.
        if (mFotoapparat != null) {
            mFotoapparat.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not restarted in QR mode, where setQrCodeScanView left the camera stopped.
        if (mFotoapparat != null && scanActionPosition != 0) {
            mFotoapparat.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped on every pause; onResume restarts it only in QR mode.
        binding.qrCodeScanView.stopScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In QR mode the scanner is given a fresh decoder with an 80% scan area and restarted on
        // every resume, as onPause stopped it.
        if (scanActionPosition == 0) {
            ZXDecoder decoder = new ZXDecoder();
            decoder.setScanAreaPercent(0.80);
            binding.qrCodeScanView.setDecoder(decoder);
            binding.qrCodeScanView.startScanner();
        }
        // A batch survives only until the next resume, so on return from the crop or math screen
        // the captured list is empty again.
        if (mBitmapDocuments != null) {
            mBitmapDocuments.clear();
        }
    }

    @Override
    public void onDestroy() {
        // The processor is released before the superclass teardown and the field is set to null.
        mEdgeFrameProcessor.destroy();
        mEdgeFrameProcessor = null;
        super.onDestroy();
    }

    /**
     * Returns false in QR mode so no capture starts. In the camera modes frame processing pauses
     * and the capture button locks until onCaptureBitmapAvailable undoes both, then true is
     * returned.
     */
    @Override
    public boolean onNewCapture() {
        // QR mode has no camera to take a picture with.
        if (scanActionPosition == 0) {
            return false;
        }
        mEdgeFrameProcessor.setActiveProcessor(false);
        binding.mCaptureIcon.lockCapture();
        mFotoapparat.takePicture().toBitmap().whenDone(mBitmapPhotoResultListener);
        return true;
    }

    public void countObject(Bitmap imageBitmap) {

    }

    /**
     * Bridges Fotoapparat's asynchronous bitmap result to onCaptureBitmapAvailable.
     */
    private WhenDoneListener<BitmapPhoto> mBitmapPhotoResultListener = bitmapPhoto -> onCaptureBitmapAvailable(bitmapPhoto);
    private void onCaptureBitmapAvailable(BitmapPhoto bitmapPhoto) {
        if (bitmapPhoto != null) {
            int viewFinderRotationDiff = mEdgeFrameProcessor.getRotateDegree();
            // Inverts the processor's rotation into the range 0 to 359: 90 becomes 270, and 0
            // stays 0 rather than 360 thanks to the modulo.
            viewFinderRotationDiff = (360 - viewFinderRotationDiff) % 360;
            int imageToDecodeRotation = (360 - bitmapPhoto.rotationDegrees) % 360;
            binding.thumbanilImage.setImageBitmap(bitmapPhoto.bitmap);

            // Each document keeps the bitmap, the inverted rotation, the marker view's viewport
            // and the last edges found by the auto-capturer.
            RawBitmapDocument document = new RawBitmapDocument(bitmapPhoto.bitmap, viewFinderRotationDiff, getViewPort(), getEdgeFrameProcessor().getAutoCapturer().getLatestEdges());
            mBitmapDocuments.add(document);
            // Posted to the capture icon's message queue rather than run inline.
            binding.mCaptureIcon.post(this::updateActionButton);

            // Undoes the pause from onNewCapture and re-arms auto-capture when that mode is
            // active, since the processor was switched off for the shot.
            mEdgeFrameProcessor.setActiveProcessor(true);
            if (mCaptureMode == CAPTURE_MODE_AUTO_CAPTURE) {
                mEdgeFrameProcessor.activeAutoCapture();
            }
            binding.mCaptureIcon.unlockCapture();

            binding.imageCount.setVisibility(View.VISIBLE);
            binding.imageCount.setText(String.valueOf(mBitmapDocuments.size()));

            // Photo ID takes two sides: the first capture (size 1) asks for the back side, and the
            // second (size 2) opens cropping, which resets the prompt to the front side.
            switch (scanActionPosition) {
                case 2:
                case 3:
                    if (mBitmapDocuments.size() == 2) {
                        onActionClick();
                    } else {
                        binding.scanDiscription.setText(getString(R.string.scan_the_back_side));
                    }
                    break;
                case 4:
                    // Math mode rotates the photo by the document's stored angle, with filtering,
                    // before cropping it to the overlay.
                    Bitmap bitmap = document.mOriginalBitmap;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(document.mRotateDegree);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    cropMathImage(rotatedBitmap);
                    break;
            }
        }
    }

    /**
     * Maps the overlay rectangle from screen pixels onto the bitmap the way a center-crop preview
     * shows it. Aspect ratios are compared by cross-multiplying: if the screen is relatively wider
     * the photo is scaled by width and trimmed equally top and bottom, otherwise by height and
     * trimmed left and right. Example: screen 1080x1920 and photo 3000x4000 give 4,320,000 against
     * 5,760,000, so the else branch runs. Scale is 4000/1920, about 2.083, visible width about
     * 2250, and left offset (3000−2250)/2 = 375; an overlay left edge at 100 maps to x of about
     * 583.
     */
    public void cropMathImage(Bitmap sourceBitmap) {
        double scaleBit, newTopIndex, newLeftIndex;
        if (layoutWidth * sourceBitmap.getHeight() > sourceBitmap.getWidth() * layoutHeight) {
            scaleBit = sourceBitmap.getWidth() / (double) layoutWidth;
            newLeftIndex = 0;
            newTopIndex = (sourceBitmap.getHeight() - (scaleBit * layoutHeight)) / 2.;
        } else {
            scaleBit = sourceBitmap.getHeight() / (double) layoutHeight;
            newLeftIndex = (sourceBitmap.getWidth() - (scaleBit * layoutWidth)) / 2.;
            newTopIndex = 0;
        }
        // The cropped bitmap is handed over through a static setter before the activity starts;
        // Edge holds the overlay's current edge coordinates statically.
        MathSolutionActivity.setBitmap(Bitmap.createBitmap(sourceBitmap,
                (int) ((scaleBit * Edge.LEFT.getCoordinate()) + newLeftIndex),
                (int) ((scaleBit * Edge.TOP.getCoordinate()) + newTopIndex),
                (int) (scaleBit * Edge.getWidth()),
                (int) (scaleBit * Edge.getHeight())));
        Intent intent = new Intent(ScannerActivity.this, MathSolutionActivity.class);
        startActivity(intent);
    }

    public EdgeFrameProcessor getEdgeFrameProcessor() {
        return mEdgeFrameProcessor;
    }

    @Override
    public ViewGroup getParentLayout() {
        return binding.rootView;
    }

    @Override
    public void onQuickViewAttach() {
    }

    @Override
    public void onQuickViewDetach(float[] points) {
        // Leaving the quick view restores the state a finished capture restores: processor on,
        // auto-capture re-armed if active, capture button unlocked.
        mEdgeFrameProcessor.setActiveProcessor(true);
        if (mCaptureMode == CAPTURE_MODE_AUTO_CAPTURE) {
            mEdgeFrameProcessor.activeAutoCapture();
        }
        binding.mCaptureIcon.unlockCapture();
    }

    public void setPreview(Bitmap mPreviewBitmap, float aspectRatio) {

    }

    @Override
    public void onActionClick() {
        binding.imageCount.setVisibility(View.GONE);
        binding.scanDiscription.setText(getString(R.string.scan_the_front_side));
        CropDocumentActivity.add(mBitmapDocuments);
        Intent intent = new Intent(ScannerActivity.this, CropDocumentActivity.class);
        startActivity(intent);
    }

    /**
     * Clears the thumbnail and counter, records the new mode and scrolls the list to it, then
     * rebuilds the view through setScanView.
     */
    public void changeActionMode(int position) {
        binding.imageCount.setVisibility(View.GONE);
        binding.thumbanilImage.setImageResource(0);
        scanActionPosition = position;
        binding.scanTypeList.scrollToPosition(position);
        setScanView();
    }

    @Override
    public void onItemClick(int position, View v) {
        // With captures pending the user must confirm; OK discards the batch before switching, and
        // Cancel keeps the current mode and batch.
        if (mBitmapDocuments.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_change_action_mode))
                    .setPositiveButton(R.string.OK, (dialog, which) -> {
                        mBitmapDocuments.clear();
                        binding.thumbanilImage.setImageResource(0);
                        changeActionMode(position);
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.Cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.show();
        } else {
            changeActionMode(position);
        }
    }

    /**
     * This viewport is stored in every captured document.
     */
    public float[] getViewPort() {
        return binding.markerView.getViewPort();
    }

    public void setPoints(float[] points) {
        binding.markerView.setPoints(points);
    }

    public void getPoints(float[] points) {
        binding.markerView.getPoints(points);
    }

    public boolean isLockingCapture() {
        return binding.mCaptureIcon.isLockingCapture();
    }

    private void updateActionButton() {
    }

    /**
     * Goes through mHandler so the capture icon is touched on the main thread, whatever thread
     * calls this.
     */
    public void fireCaptureByAutoCapturer() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                binding.mCaptureIcon.fireCaptureByAutoCapturer();
            }
        });
    }

}
