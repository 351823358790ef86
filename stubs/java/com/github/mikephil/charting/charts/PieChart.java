// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps its data, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {

    private final Description description = new Description();
    private PieData data;
    private OnChartValueSelectedListener selectionListener;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private int centerTextColor;
    private float centerTextSize;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    /**
     * The listener is stored but never called, unlike the library, which calls it when a slice is
     * selected.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }
}
