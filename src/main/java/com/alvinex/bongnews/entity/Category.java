/*
 * Holds a category's title and image. It has no setters, so only Gson fills it.
 */
package com.alvinex.bongnews.entity;

public class Category {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
