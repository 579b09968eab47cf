// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;

/** A picture being taken: the file the camera sees, read when asked for. */
public class PhotoResult {
    private final String mImagePath;

    public PhotoResult(String imagePath) {
        mImagePath = imagePath;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(() -> {
            if (mImagePath == null) {
                return null;
            }
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(mImagePath)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            return bitmap == null ? null : new BitmapPhoto(bitmap, 0);
        });
    }
}
