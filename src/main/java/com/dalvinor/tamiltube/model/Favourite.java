/*
 * Answer to the favourite calls, filled by Gson; VideosFragment reads only the flag, to choose its
 * toast.
 */
package com.dalvinor.tamiltube.model;

import java.util.ArrayList;

/**
 * favourite is 1 for a video in the user's favourites; videos are the suggested ones.
 */
public class Favourite {

    private int favourite;
    private ArrayList<Video> videos;

    public int getFavourite() {
        return favourite;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
