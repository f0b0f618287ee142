/*
 * Drives MainActivity end to end against the stub server, from first start through a tap, the
 * history and favourites menus, two long presses and a second launch. The helpers poll because
 * every step waits on a network answer posted to the main looper.
 */
package com.dalvinor.tamiltube.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.dalvinor.tamiltube.R;
import com.dalvinor.tamiltube.StubServer;
import com.dalvinor.tamiltube.service.ApiClient;
import com.dalvinor.tamiltube.util.Util;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private static void until(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times, 50 ms apart, about five seconds in all, idling the main looper so
        // that posted Retrofit callbacks run; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static ListView list(Activity activity) {
        ListFragment shown = (ListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Before any fragment is shown, a fresh empty ListView stands in, so the count is 0 and it
        // is never the same object as a later list.
        return shown == null ? new ListView(activity) : shown.getListView();
    }

    private static void showsFirstVideoOnly(Activity activity, int menuItem) throws Exception {
        ListView before = list(activity);
        shadowOf(activity).clickMenuItem(menuItem);
        // Waiting for a different list stops the old list from passing the check before the new
        // fragment arrives.
        until(() -> list(activity) != before && list(activity).getCount() == 1);
        assertEquals("Melody 1", list(activity).getItemAtPosition(0));
    }

    private static void longPress(Activity activity, int toast) throws Exception {
        // Calls the listener directly on row 0 with no view, which onLongClick does not use.
        list(activity).getOnItemLongClickListener().onItemLongClick(list(activity), null, 0, 0);
        until(() -> activity.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startTapLongPressAndNavigate() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A known ANDROID_ID makes the first start ask the server for that device's user id.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-1");
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Ten rows is the first page of the stub's home list.
        until(() -> list(activity).getCount() == 10);
        String userId = Util.getUserId(activity);
        assertTrue(!userId.isEmpty());
        assertEquals(1, Util.getAppOpenCount(activity));

        list(activity).performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=v01", intent.getDataString());
        // The tap's insertUserVideo is not waited for, so the test polls the server until the
        // history holds the tapped video.
        until(() -> !ApiClient.getApiService(activity).getHistoryVideos(userId, 0).execute().body().isEmpty());
        showsFirstVideoOnly(activity, R.string.history);
        longPress(activity, R.string.favourite_added);
        showsFirstVideoOnly(activity, R.string.favourites);
        longPress(activity, R.string.favourite_removed);

        // Even with another device id, the second start keeps the stored user id, because a
        // non-empty id skips getUserId; an open count of 2 shows its settings were loaded.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-2");
        Robolectric.setupActivity(MainActivity.class);
        until(() -> Util.getAppOpenCount(activity) == 2);
        assertEquals(userId, Util.getUserId(activity));
    }
}
