package com.milavia.coverface;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.util.SharedPreferencesUtil;

/** The whole chain: AAR classes, the R that aapt generated, app.ap_ and Robolectric at sdk 35. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {
    @Test
    public void resourcesAndPreferencesWork() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("CoverFace", context.getString(R.string.app_name));
        SharedPreferencesUtil.putString2(context, "token", "abc");
        assertEquals("abc", SharedPreferencesUtil.getString2(context, "token", null));
    }
}
