// Stand-in for the Fotoapparat camera library (io.fotoapparat), which cannot be had here: the "camera"
// sees the image file named by the system property fastpdf.camera.image.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/** A result made on a worker thread and handed to its listener on the main thread. */
public class PendingResult<T> {
    private final Callable<T> mTask;

    PendingResult(Callable<T> task) {
        mTask = task;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T result;
            try {
                result = mTask.call();
            } catch (Exception e) {
                result = null;
            }
            T done = result;
            main.post(() -> listener.whenDone(done));
        }, "fotoapparat-result").start();
    }
}
