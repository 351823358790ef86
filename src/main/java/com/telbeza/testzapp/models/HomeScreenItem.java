/*
 * Immutable pairing of a label with an int image value, both fixed at construction.
 */
package com.telbeza.testzapp.models;

public class HomeScreenItem {

    private String label;
    private int image;

    public HomeScreenItem(String labelParam, int imageParam) {
        this.label = labelParam;
        this.image = imageParam;
    }

    public int getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }
}
