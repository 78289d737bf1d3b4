// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<Fill> mFills;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** One gradient per bar, used in turn by entry index; they take the place of the colours. */
    public void setFills(List<Fill> fills) {
        mFills = fills == null ? null : new ArrayList<>(fills);
    }

    public List<Fill> getFills() {
        return mFills;
    }

    @Override
    public Fill getFill(int index) {
        if (mFills == null || mFills.isEmpty()) {
            return null;
        }
        return mFills.get(Math.abs(index) % mFills.size());
    }
}
