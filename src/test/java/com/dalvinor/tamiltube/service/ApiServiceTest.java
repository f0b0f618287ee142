package com.dalvinor.tamiltube.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvinor.tamiltube.StubServer;
import com.dalvinor.tamiltube.model.Comment;
import com.dalvinor.tamiltube.model.Favourite;
import com.dalvinor.tamiltube.model.Video;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private final ApiService api = ApiClient.getApiService(RuntimeEnvironment.getApplication());

    private static <T> T get(Call<T> call) throws IOException {
        return call.execute().body();
    }

    private static String ids(List<Video> videos) {
        StringBuilder ids = new StringBuilder();
        for (Video video : videos) {
            ids.append(video.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void browsing() throws IOException {
        assertEquals(10, get(api.getHomeVideos("1", 0, "")).size());
        assertEquals("v11 v12", ids(get(api.getHomeVideos("1", 10, ""))));
        assertEquals("v04 v08 v11", ids(get(api.getHomeVideos("1", 0, "trailer"))));
        assertEquals("v03 v06 v10", ids(get(api.getHomeVideosByCategoryId(0, 2, ""))));
        assertEquals("v02 v07 v12", ids(get(api.getHomeVideosBySubCategoryId(0, 12, ""))));
        assertEquals("v04 v08 v10", ids(get(api.getLatestVideos(0, "")).subList(0, 3)));
        assertEquals("v01 v03 v04 v07 v10", ids(get(api.getHDVideos(0))));
        get(api.insertUserVideo("9", "v09", "1"));
        get(api.insertUserVideo("8", "v09", "1"));
        get(api.insertUserVideo("9", "v05", "1"));
        assertEquals("v09 v05", ids(get(api.getTrendingVideos(0, "")).subList(0, 2)));
        assertEquals("v02 v07 v12", ids(get(api.getSearchVideos("1", "DANCE", 0))));
        assertEquals("Comedy", get(api.getCategories()).get(1).getName());
        Favourite suggested = get(api.getSuggestedVideos("1", "v04", 3));
        assertEquals(0, suggested.getFavourite());
        assertEquals("v08 v11", ids(suggested.getVideos()));
    }

    @Test
    public void favouritesToggle() throws IOException {
        assertEquals(1, get(api.setFavouriteVideo("5", "v03")).getFavourite());
        assertEquals("v03", ids(get(api.getFavouriteVideos("5"))));
        assertEquals(1, get(api.getSuggestedVideos("5", "v03", 2)).getFavourite());
        assertEquals(0, get(api.setFavouriteVideo("5", "v03")).getFavourite());
        assertTrue(get(api.getFavouriteVideos("5")).isEmpty());
    }

    @Test
    public void commentsAreAddedAndRead() throws IOException {
        assertEquals("success", get(api.addComment("3", "first one", "v06")));
        assertEquals("success", get(api.addComment("4", "second", "v06")));
        assertEquals("error", get(api.addComment("3", "", "v06")));
        ArrayList<Comment> comments = get(api.getComments("3", "v06"));
        assertEquals(2, comments.size());
        assertEquals("3", comments.get(0).getUserid());
        assertEquals("first one", comments.get(0).getComment());
    }

    @Test
    public void userIdFollowsTheDevice() throws IOException {
        String id = get(api.getUserId("device-a"));
        assertEquals(id, get(api.getUserId("device-a")));
        assertNotEquals(id, get(api.getUserId("device-b")));
    }

    @Test
    public void reportsReviewAndAdFree() throws IOException {
        assertEquals("success", get(api.updateVideoError("broken", "v01", "6")));
        assertEquals("success", get(api.saveReview("6", "good app")));
        assertEquals(1, get(api.getSettings("6", 1)).isAds_visibility());
        assertEquals("success", get(api.updateOnServerThatUserMadeAdFree("6")));
        assertEquals(0, get(api.getSettings("6", 2)).isAds_visibility());
    }
}
