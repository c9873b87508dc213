/*
 * Holds one tile's label and icon resource id, both fixed in the constructor with no setters.
 */
package com.zalnoto.olivetree.model;

/**
 * One dashboard tile: its name and icon.
 */
public class GridDataDashBoard {

    private String name;
    private int imageId;

    public GridDataDashBoard(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
