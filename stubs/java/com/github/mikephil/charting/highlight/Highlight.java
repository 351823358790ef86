// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: the x position of a selected value.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
