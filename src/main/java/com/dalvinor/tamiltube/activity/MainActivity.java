/*
 * Starts by making sure a user id is stored, asking the server for one keyed by the device's
 * ANDROID_ID on first run, then fetches and saves the settings and shows the home video list.
 * Every screen goes through showVideos, which enqueues a call for a video list and, when the
 * answer arrives, swaps in a VideosFragment holding that list. Each network step runs its next
 * step from inside the previous callback, which ApiClient delivers on the main thread, so the
 * order id, then settings, then videos is kept without locking. The options menu switches between
 * home, history and favourites.
 */
package com.dalvinor.tamiltube.activity;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvinor.tamiltube.R;
import com.dalvinor.tamiltube.fragment.VideosFragment;
import com.dalvinor.tamiltube.model.Video;
import com.dalvinor.tamiltube.navigation.NavigationManager;
import com.dalvinor.tamiltube.service.ApiCallback;
import com.dalvinor.tamiltube.service.ApiClient;
import com.dalvinor.tamiltube.service.ApiService;
import com.dalvinor.tamiltube.util.Util;

import java.util.ArrayList;

import retrofit2.Call;

public class MainActivity extends Activity implements NavigationManager {

    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getApiService(this);
        // getSettings needs a user id, so on first run settings load only after the id request
        // answers; later runs skip that request because the stored id is non-empty.
        if (Util.getUserId(this).isEmpty()) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            apiService.getUserId(deviceId).enqueue(new ApiCallback<>(this, userId -> {
                Util.saveUserId(this, userId);
                loadSettings();
            }));
        } else {
            loadSettings();
        }
    }

    private void loadSettings() {
        // The open count sent is the one stored before this save; UtilTest shows each saveSetting
        // raises it by one.
        apiService.getSettings(Util.getUserId(this), Util.getAppOpenCount(this)).enqueue(new ApiCallback<>(this, setting -> {
            Util.saveSetting(this, setting);
            defaultFragment(0, false);
        }));
    }

    @Override
    public void defaultFragment(int currentIndex, boolean fromHistory) {
        String userId = Util.getUserId(this);
        // currentIndex skips that many videos: against the stub, index 10 of a twelve-video home
        // list gives v11 and v12.
        showVideos(fromHistory ? apiService.getHistoryVideos(userId, currentIndex)
                : apiService.getHomeVideos(userId, currentIndex, ""));
    }

    @Override
    public void favouriteFragment() {
        showVideos(apiService.getFavouriteVideos(Util.getUserId(this)));
    }

    private void showVideos(Call<ArrayList<Video>> call) {
        call.enqueue(new ApiCallback<>(this, videos -> {
            Bundle arguments = new Bundle();
            arguments.putSerializable(VideosFragment.VIDEOS, videos);
            VideosFragment fragment = new VideosFragment();
            fragment.setArguments(arguments);
            // Replacing in the content view drops the previous list, so only one VideosFragment is
            // shown at a time.
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // each item's id is its title's string id
        menu.add(0, R.string.home, 0, R.string.home);
        menu.add(0, R.string.history, 0, R.string.history);
        menu.add(0, R.string.favourites, 0, R.string.favourites);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item but favourites, including home, goes to defaultFragment, with the history flag
        // chosen by the item's id.
        if (item.getItemId() == R.string.favourites) {
            favouriteFragment();
        } else {
            defaultFragment(0, item.getItemId() == R.string.history);
        }
        return true;
    }
}
