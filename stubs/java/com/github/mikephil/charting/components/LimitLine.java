// Stand-in for MPAndroidChart's LimitLine (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps its limit, label and style settings.
package com.github.mikephil.charting.components;

/**
 * Only stores values; unlike MPAndroidChart, it neither clamps width to 0.2–12 dp nor draws
 * anything.
 */
public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_TOP
    }

    private final float limit;
    private final String label;
    private float lineWidth;
    private float[] dash;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;
    private float textSize;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}
