// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps the x axis settings.
package com.github.mikephil.charting.components;

public class XAxis {

    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}
