// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The preview surface: shows what the camera sees while it is started, stretched to fill the view,
 * so that the edges found in a frame (normalised to it) fall on the same places of the view.
 */
public class CameraView extends FrameLayout {

    private final ImageView mPreview;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Called by Fotoapparat on the main thread; null clears the preview. */
    public void showPreview(Bitmap bitmap) {
        mPreview.setImageBitmap(bitmap);
    }
}
