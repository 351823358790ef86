// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps its entries and style settings.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Only stores values; unlike MPAndroidChart, its constructor computes no stack sizes or min/max
 * from the entries.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private String[] stackLabels;
    private int[] colors;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float barBorderWidth;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void setStackLabels(String[] stackLabels) {
        this.stackLabels = stackLabels;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }
}
