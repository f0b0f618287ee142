/*
 * Checks Util's stored values against Robolectric's application context: the defaults when nothing
 * is saved, how saved settings drive the ads and dialogs, and loading typefaces from assets.
 */
package com.dalvinor.tamiltube.util;

import static org.junit.Assert.*;

import android.content.Context;

import com.dalvinor.tamiltube.R;
import com.dalvinor.tamiltube.model.Setting;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void save(int frequency, int ads) {
        // Gson reads the single-quoted JSON leniently, and every key left out keeps its default,
        // so only the exit image, frequency and ads flag are set.
        Util.saveSetting(context, new Gson().fromJson("{'exit_image_link':'e.png',"
                + "'local_ad_frequency':" + frequency + ",'ads_visibility':" + ads + "}", Setting.class));
    }

    @Test
    public void defaultsAndUserId() {
        // With nothing stored, the user id is the empty string that MainActivity checks for.
        assertEquals("", Util.getUserId(context));
        assertEquals(context.getString(R.string.exit_ad_image_default_link), Util.getExitImageLink(context));
        assertTrue(Util.shouldShowAds(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void savedSettingsDecideAdsAndDialogs() {
        save(0, 0);
        assertEquals("e.png", Util.getExitImageLink(context));
        // The click link was left out of the JSON, so the resource default is returned.
        assertEquals(context.getString(R.string.exit_ad_image_click_default_link), Util.getExitImageClickLink(context));
        // Each saveSetting raises the open count by one, starting from 0.
        assertEquals(1, Util.getAppOpenCount(context));
        assertFalse(Util.shouldShowAds(context));
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        save(2, 1);
        assertEquals(2, Util.getAppOpenCount(context));
        assertTrue(Util.shouldShowAds(context));
        assertTrue(Util.shouldShowLocalAdsDialog(context));
        save(2, 1);
        // With a frequency of 2, the dialog was due at open count 2 but not at count 3.
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void typefaceComesFromAssetsFonts() {
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
        // A font file missing from the assets throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
