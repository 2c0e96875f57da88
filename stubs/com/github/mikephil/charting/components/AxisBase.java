/*
 * Stand-in for MPAndroidChart, which no registry serves here. A chart renderer is not rebuilt:
 * this keeps only what the app hands it and draws nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    public void setEnabled(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setAxisMinimum(float min) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void removeAllLimitLines() {
    }
}
