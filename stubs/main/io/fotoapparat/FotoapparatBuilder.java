// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;
import kotlin.jvm.functions.Function1;

/** Collects the camera's settings; build makes the camera. */
public class FotoapparatBuilder {
    final Context context;
    Function1<Iterable<FpsRange>, FpsRange> fpsSelector;
    Function1<Iterable<Integer>, Integer> isoSelector;
    Function1<Iterable<LensPosition>, LensPosition> lensSelector;
    FrameProcessor frameProcessor;
    CameraView cameraView;
    ScaleType scaleType = ScaleType.CenterCrop;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder previewFpsRange(Function1<Iterable<FpsRange>, FpsRange> selector) {
        fpsSelector = selector;
        return this;
    }

    public FotoapparatBuilder sensorSensitivity(Function1<Iterable<Integer>, Integer> selector) {
        isoSelector = selector;
        return this;
    }

    public FotoapparatBuilder frameProcessor(FrameProcessor processor) {
        frameProcessor = processor;
        return this;
    }

    public FotoapparatBuilder into(CameraView view) {
        cameraView = view;
        return this;
    }

    /**
     * The type is only stored here, and this stub's camera never reads it, unlike the library,
     * which scales its preview in the view by it.
     */
    public FotoapparatBuilder previewScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<Iterable<LensPosition>, LensPosition> selector) {
        lensSelector = selector;
        return this;
    }

    public Fotoapparat build() {
        return new Fotoapparat(this);
    }
}
