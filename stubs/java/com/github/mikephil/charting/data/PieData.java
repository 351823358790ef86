// Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: keeps its data set.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
