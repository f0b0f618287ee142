package com.dalvinor.tamiltube.model;

public class Comment {

    private String userid;
    private String comment;

    public String getUserid() {
        return userid;
    }

    public String getComment() {
        return comment;
    }
}
