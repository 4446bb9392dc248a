/*
 * Robolectric tests that run two helpers against a live MainActivity and check their visible
 * effects: the image files that FileUtils names, and the system UI flags that ActivityOptimization
 * sets.
 */
package com.weldetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.weldetec.wechatshare.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly created and resumed
     * activity.
     */
    Activity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void imageFilesAreNamedInPictures() {
        File photo = FileUtils.createImageFile(activity, false);
        File crop = FileUtils.createImageFile(activity, true);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(pictures, photo.getParentFile());
        assertTrue(photo.getName(), photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(crop.getName(), crop.getName().matches("IMG_\\d{8}_\\d{6}_CROP\\.jpg"));
        // The static uri is checked only after the createImageFile calls above, so it relies on
        // their having run.
        assertNotNull(FileUtils.uri);
        assertTrue(new File(FileUtils.getAppRootDirPath(activity), "capture").isDirectory());
    }

    @Test
    public void hideNavKeyMakesTheActivityImmersive() {
        ActivityOptimization.hideNavKey(activity);

        // An exact match, so any extra visibility flag fails the test.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
