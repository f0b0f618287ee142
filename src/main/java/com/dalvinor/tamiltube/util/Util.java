/*
 * Holds the app's shared-preference keys and static helpers that read and write them in one
 * private preferences file, plus a loader for bundled fonts. saveSetting copies a server Setting
 * into that file and increments the app-open counter. The getters and the shouldShow checks read
 * those stored values back, and fall back to string resources or literal defaults when a key is
 * absent. Every helper opens the preferences afresh from the passed Context, so callers share
 * state through the stored file.
 */
package com.dalvinor.tamiltube.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.dalvinor.tamiltube.R;
import com.dalvinor.tamiltube.model.Setting;

public class Util {

    /**
     * Name of the preferences file that every helper here opens in MODE_PRIVATE; the constants
     * after it are keys within that file.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String EXIT_IMAGE_LINK = "exitImage";
    public static final String EXIT_IMAGE_CLICK_LINK = "exitImageClick";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String LOCAL_AD_IMG_TYPE = "adImgType";
    public static final String LOCAL_AD_IMG_FREQUENCY = "adImgFreq";
    public static final String LOCAL_AD_IMG_CLICK_LINK = "adImgClickLink";
    public static final String LOCAL_AD_IMG_LINK = "adImgLink";
    public static final String USER_ID = "userid";

    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";

    /**
     * Prefixes the assets folder, so MUKTAVANI_BOLD loads fonts/MuktaVaani-Bold.ttf, and a new
     * Typeface is created on each call.
     */
    public static Typeface getTypeface(Context context, String fontType) {
        fontType = "fonts/" + fontType;
        return Typeface.createFromAsset(context.getAssets(), fontType);
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences already return the new id
     * to a getUserId call that follows.
     */
    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    /**
     * Returns an empty string when no id has been saved.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, "");
    }

    /**
     * Reads 1 when the counter is absent, while saveSetting counts up from 0, so the first save
     * also stores 1.
     */
    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(APP_OPEN_COUNT, 1);
    }


    /**
     * A key stored by saveSetting wins; before any save, the string resource default is used.
     */
    public static String getYoutubeApiKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(YOUTUBE_API_KEY, context.getString(R.string.default_youtube_api_developer_key));
    }

    public static String getExitImageLink(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EXIT_IMAGE_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getExitImageClickLink(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EXIT_IMAGE_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }


    /**
     * Falls back to the exit image default resource until saveSetting stores a local ad link, and
     * the click-link getter below does the same.
     */
    public static String getLocalAdImageLink(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCAL_AD_IMG_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getLocalAdImageClickLink(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCAL_AD_IMG_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getLocalAdImageType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCAL_AD_IMG_TYPE, "app");
    }


    /**
     * Ads show only when the stored server flag (default true) is set, the local ADS_VISIBILITY
     * resource equals YES, and shareSettingIsNotZero holds.
     */
    public static boolean shouldShowAds(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);

        // Both reads use VIDEO_SHARE_COUNT: when it is absent they yield 10 and 1, and when it is
        // stored both equal that value, so the check below is false only if the stored value is 0.
        int videoShareLimit = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
        int videoShareLimitForFb = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 1);

        boolean shareSettingIsNotZero = videoShareLimit != 0 || videoShareLimitForFb != 0;

        // show ads only if the ads is enable for this application locally in app and on server.
        return sharedPreferences.getBoolean(ADS_VISIBILITY, true) && shareSettingIsNotZero && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    public static boolean shouldShowRateDialog(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = sharedPreferences.getBoolean(IS_APP_RATED, false);
        if (!isAppRated) {
            int openCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
            // With the default of 1 the dialog stays hidden; counts 3, 6, 9 and so on show it
            // until saveAppRatedToTrue is called.
            if (openCount % 3 == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowLocalAdsDialog(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);

        int localAdImageFrequency = sharedPreferences.getInt(LOCAL_AD_IMG_FREQUENCY, 0);
        // Frequency 0, the default, disables the dialog and also keeps the modulo below from
        // dividing by zero, which would throw ArithmeticException.
        if (localAdImageFrequency != 0) {
            int openCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
            // For example, a frequency of 4 shows the dialog at open counts 4, 8 and 12.
            if (openCount % localAdImageFrequency == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Once this is set, shouldShowRateDialog returns false on every later call.
     */
    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }

    /**
     * All fields and the incremented counter go through one editor and one apply, so readers see
     * them change together.
     */
    public static void saveSetting(Context context, Setting setting) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(EXIT_IMAGE_LINK, setting.getExit_image_link());
        editor.putString(EXIT_IMAGE_CLICK_LINK, setting.getExit_image_click_link());
        editor.putString(YOUTUBE_API_KEY, setting.getYoutube_api_key());

        editor.putString(LOCAL_AD_IMG_CLICK_LINK,setting.getLocal_ad_click_link());
        editor.putInt(LOCAL_AD_IMG_FREQUENCY,setting.getLocal_ad_frequency());
        editor.putString(LOCAL_AD_IMG_TYPE,setting.getLocal_ad_img_type());
        editor.putString(LOCAL_AD_IMG_LINK,setting.getLocal_ad_img_link());

        // Any positive server value enables ads and zero or a negative value disables them; this
        // is one of the three conditions that shouldShowAds checks.
        if (setting.isAds_visibility() > 0)
            editor.putBoolean(ADS_VISIBILITY, true);
        else
            editor.putBoolean(ADS_VISIBILITY, false);

        //increase the open count
        int lastOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
        // Each saveSetting call advances the counter that the rate and local-ad dialogs test; for
        // example, 2 becomes 3 and the rate dialog becomes due.
        lastOpenCount++;
        editor.putInt(APP_OPEN_COUNT, lastOpenCount);

        editor.apply();
    }

}
