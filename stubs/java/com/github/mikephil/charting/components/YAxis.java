// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps the y axis settings and limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawLabels = true;

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }
}
