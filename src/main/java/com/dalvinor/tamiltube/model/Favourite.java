package com.dalvinor.tamiltube.model;

import java.util.ArrayList;

/**
 * favourite is 1 when the video is in the user's favourites, else 0; videos holds the suggested
 * videos (empty from setFavouriteVideo).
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
