// Stand-in for PictureSelector (com.luck.picture.lib, 2.5.x): the device's gallery. It shows no picker; the
// files a test names with setNextResult (or a run with -Dgallery.files=/a.jpg,/b.jpg) come back as the
// user's pick through onActivityResult + obtainMultipleResult, as with the real picker. None named: cancelled.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static List<LocalMedia> nextResult;
    private final Activity activity;
    private final Fragment fragment;

    public PictureSelector(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PictureSelector(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * chooseMode is ignored here, while the library uses it to choose which kinds of media the
     * gallery lists.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this);
    }

    /** Test hook: the files the user picks the next time the gallery opens (one use). */
    public static void setNextResult(String... paths) {
        nextResult = new ArrayList<>();
        for (String path : paths) {
            nextResult.add(new LocalMedia(path));
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Unlike the real picker, where the user chooses up to the limit, the pending list is cut to
     * maxSelectNum: five named files with a limit of 3 give the first three.
     */
    void pick(final int requestCode, int maxSelectNum) {
        String named = System.getProperty("gallery.files");
        if (nextResult == null && named != null && !named.isEmpty()) {
            setNextResult(named.split(","));
        }
        ArrayList<LocalMedia> picked = nextResult == null ? new ArrayList<>()
                : new ArrayList<>(nextResult.subList(0, Math.min(maxSelectNum, nextResult.size())));
        nextResult = null;
        final Intent data = picked.isEmpty() ? null : new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        final int resultCode = data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
            try {
                // Activity's onActivityResult is protected, so it is reached by reflection, while
                // a Fragment's is called directly.
                java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
