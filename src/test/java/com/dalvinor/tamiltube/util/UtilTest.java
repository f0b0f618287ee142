package com.dalvinor.tamiltube.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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

    private void save(int frequency, int adsVisibility) {
        Util.saveSetting(context, new Gson().fromJson("{\"exit_image_link\":\"http://e/i.png\","
                + "\"youtube_api_key\":\"k1\",\"local_ad_img_type\":\"web\",\"local_ad_frequency\":"
                + frequency + ",\"ads_visibility\":" + adsVisibility + "}", Setting.class));
    }

    @Test
    public void userIdAndDefaultsBeforeAnythingIsSaved() {
        assertEquals("", Util.getUserId(context));
        assertEquals(context.getString(R.string.default_youtube_api_developer_key), Util.getYoutubeApiKey(context));
        assertEquals(context.getString(R.string.exit_ad_image_default_link), Util.getExitImageLink(context));
        assertEquals("app", Util.getLocalAdImageType(context));
        assertTrue(Util.shouldShowAds(context));
        assertFalse(Util.shouldShowRateDialog(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void saveSettingStoresServerValuesAndCountsOpens() {
        save(0, 0);
        assertEquals("http://e/i.png", Util.getExitImageLink(context));
        assertEquals("k1", Util.getYoutubeApiKey(context));
        assertEquals("web", Util.getLocalAdImageType(context));
        assertEquals(context.getString(R.string.exit_ad_image_click_default_link), Util.getExitImageClickLink(context));
        assertEquals(1, Util.getAppOpenCount(context));
        assertFalse(Util.shouldShowAds(context));
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        save(2, 1);
        assertEquals(2, Util.getAppOpenCount(context));
        assertTrue(Util.shouldShowAds(context));
        assertTrue(Util.shouldShowLocalAdsDialog(context));
        assertFalse(Util.shouldShowRateDialog(context));
        save(2, 1);
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void typefaceComesFromAssetsFonts() {
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
