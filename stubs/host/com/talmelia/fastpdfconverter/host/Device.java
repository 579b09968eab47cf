// Host piece (Robolectric has no device): prepares a Robolectric run the way a device is.
package com.talmelia.fastpdfconverter.host;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.talmelia.fastpdfconverter.Utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives the app and Robolectric does not: a mounted, empty external storage with all-files
 * access and the storage and camera permissions granted, a native library folder for SoLoader,
 * and a MediaStore that answers Files queries.
 */
public class Device {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Environment.isExternalStorageManager() reads the first external dir.
        ShadowEnvironment.addExternalDir("external");
        // Constant's folders were fixed when it loaded: storage stays there, empty as on a new device.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.PARENT_DIR));
        wipe(new File(Constant.PARENT_DIR));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File nativeLibraryDir = new File(app.getDataDir(), "lib");
        nativeLibraryDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeLibraryDir.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private static void wipe(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            wipe(file);
            file.delete();
        }
    }
}
