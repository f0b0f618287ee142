/*
 * Category as Gson reads it from the server; only the name is read.
 */
package com.dalvinor.tamiltube.model;

public class Category {

    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
