/*
 * Calls each ApiService endpoint synchronously against the stub server and checks the answers.
 * Each result is reduced to a short string of ids or one field, so the expected values show the
 * stub's paging, filtering, ordering and per-user state.
 */
package com.dalvinor.tamiltube.service;

import static org.junit.Assert.*;

import com.dalvinor.tamiltube.StubServer;
import com.dalvinor.tamiltube.model.Comment;
import com.dalvinor.tamiltube.model.Video;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * Each test instance gets its own client, but all of them share the one stub server, whose
     * state carries across tests.
     */
    private final ApiService api = ApiClient.getApiService(RuntimeEnvironment.getApplication());

    private static <T> T get(Call<T> call) throws IOException {
        return call.execute().body();
    }

    private String ids(Call<? extends List<Video>> call) throws IOException {
        // Joins the first three ids with spaces, or fewer if the list is shorter.
        return get(call).stream().limit(3).map(Video::getId).collect(Collectors.joining(" "));
    }

    @Test
    public void browsing() throws IOException {
        // An index of 10 on the twelve-video home list leaves only v11 and v12.
        assertEquals("v11 v12", ids(api.getHomeVideos("1", 10, "")));
        assertEquals("v04 v08 v11", ids(api.getHomeVideos("1", 0, "trailer")));
        assertEquals("v03 v06 v10", ids(api.getHomeVideosByCategoryId(0, 2, "")));
        assertEquals("v02 v07 v12", ids(api.getHomeVideosBySubCategoryId(0, 12, "")));
        assertEquals("v12 v11 v10", ids(api.getLatestVideos(0, "")));
        assertEquals("v01 v03 v04", ids(api.getHDVideos(0)));
        get(api.insertUserVideo("9", "v09", "1"));
        assertEquals("v09 v01 v02", ids(api.getTrendingVideos(0, "")));
        assertEquals("v02 v07 v12", ids(api.getSearchVideos("1", "DANCE", 0)));
        assertEquals("Comedy", get(api.getCategories()).get(1).getName());
        get(api.setFavouriteVideo("1", "v04"));
        // Suggestions for v04, just marked as a favourite, come back with a flag of 1 and v08
        // first.
        var suggested = get(api.getSuggestedVideos("1", "v04", 3));
        assertEquals(1, suggested.getFavourite());
        assertEquals("v08", suggested.getVideos().get(0).getId());
    }

    @Test
    public void comments() throws IOException {
        assertEquals("success", get(api.addComment("3", "first one", "v06")));
        // An empty comment gets "error" and is not stored, so only one comment remains.
        assertEquals("error", get(api.addComment("3", "", "v06")));
        List<Comment> comments = get(api.getComments("3", "v06"));
        assertEquals(1, comments.size());
        assertEquals("first one", comments.get(0).getComment());
    }

    @Test
    public void userIdReportsAndAdFree() throws IOException {
        String user = get(api.getUserId("device-a"));
        // The same device always gets the same user id, and another device gets a different one.
        assertEquals(user, get(api.getUserId("device-a")));
        assertNotEquals(user, get(api.getUserId("device-b")));
        assertEquals("success", get(api.updateVideoError("broken", "v01", user)));
        assertEquals("success", get(api.saveReview(user, "good app")));
        assertEquals(1, get(api.getSettings(user, 1)).isAds_visibility());
        assertEquals("success", get(api.updateOnServerThatUserMadeAdFree(user)));
        // After updateOnServerThatUserMadeAdFree, the next settings answer turns ads off.
        assertEquals(0, get(api.getSettings(user, 2)).isAds_visibility());
    }
}
