/*
 * Stand-in for MPAndroidChart, which no registry serves here. A chart renderer is not rebuilt:
 * this keeps only what the app hands it and draws nothing.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final float mY;
    private Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
