/*
 * Comment on a video, filled by Gson; only its text is read.
 */
package com.dalvinor.tamiltube.model;

public class Comment {

    private String userid;
    private String comment;

    public String getComment() {
        return comment;
    }
}
