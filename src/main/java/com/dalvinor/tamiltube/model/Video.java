/*
 * Serializable so a list of videos can travel in a fragment's argument Bundle; id is the YouTube
 * video id used in the watch link.
 */
package com.dalvinor.tamiltube.model;

import java.io.Serializable;

public class Video implements Serializable {

    private String id;
    private String title;
    private String catid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCatid() {
        return catid;
    }
}
