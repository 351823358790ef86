// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps the chart's description text.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
