// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: a stacked bar entry, y is the sum of its values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float value : values) {
            total += value;
        }
        return total;
    }
}
