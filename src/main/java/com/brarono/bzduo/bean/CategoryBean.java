/*
 * Immutable pair of a category id and its display name; CategoryFragment builds these from two
 * resource arrays.
 */
package com.brarono.bzduo.bean;

/**
 * One wallpaper category: its id is the "type" a category list request sends.
 */
public class CategoryBean {
    private int id;
    private String name;

    public CategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
