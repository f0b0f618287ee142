/*
 * Declares the Retrofit endpoints the app calls on its backend. Each method maps to one GET
 * request for a PHP script, with the database name fixed in the path and the method arguments
 * appended as query parameters. Responses are converted into the app's model types, or into a bare
 * String for write-style calls. Paged lists take an integer offset. Each returned Call must be
 * executed or enqueued by the caller before a request is sent, and a single Call can be used only
 * once.
 */
package com.dalvinor.tamiltube.service;

import com.dalvinor.tamiltube.model.Category;
import com.dalvinor.tamiltube.model.Comment;
import com.dalvinor.tamiltube.model.Favourite;
import com.dalvinor.tamiltube.model.Setting;
import com.dalvinor.tamiltube.model.Video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    String name = "admin_appowner_tamiltube";

    /**
     * Retrofit URL-encodes each query value and leaves out a parameter whose String argument is
     * null.
     */
    @GET("setFavouriteVideo.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userid,
                                      @Query("videoid") String videoid);

    /**
     * Returns a Favourite rather than a Video list, and the int categoryId is always sent, even
     * when it is 0.
     */
    @GET("getSuggestedVideos.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userid,
                                       @Query("videoid") String videoid,
                                       @Query("categoryid") int categoryId);

    /**
     * Unlike the category and subcategory variants below, this feed request also sends the userid.
     */
    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid,
                                         @Query("offset") int offset,
                                         @Query("filter") String filter);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset,
                                                     @Query("categoryid") int categoryid,
                                                     @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset,
                                                        @Query("subcategoryid") int subcategoryid,
                                                        @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset,
                                           @Query("filter") String filter);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getFavouriteVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid);

    @GET("getHistoryVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset);

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userid,
                                           @Query("keyword") String keyword,
                                           @Query("offset") int offset);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String userid,
                                         @Query("videoid") String videoid);

    /**
     * Write-style calls like this one are typed as Call<String>, so the response body comes back
     * as text rather than as a model object.
     */
    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String userid,
                            @Query("comment") String comment,
                            @Query("videoid") String videoid);

    /**
     * Looks up a user id for the given device id and hands back the response body as text.
     */
    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid")String deviceid);

    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(@Query("userid") String userid,
                                 @Query("videoid") String videoid,
                                 @Query("catid") String catid);

    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(@Query("reason") String reason,
                                  @Query("videoid") String videoid,
                                  @Query("userid") String userid);

    /**
     * Returns a Setting, the type that Util.saveSetting copies into shared preferences.
     */
    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(@Query("userid") String userid,
                              @Query("count") int count);
    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userid);
    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset,
                                             @Query("filter") String filter);
    /**
     * The review text travels inside the URL as a query parameter, so it is URL-encoded and
     * bounded by URL length limits.
     */
    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String userid,
                            @Query("review") String review);
}
