/*
 * Formats point labels from each entry's attached data rather than from its plotted y. The
 * four-argument override converts that data to text, parses it as a float and passes it to the
 * base single-value formatter.
 */
package com.example.commonapp.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class LineValueFormatter extends ValueFormatter {

    private final ArrayList<Entry> mLabels;

    public LineValueFormatter(ArrayList<Entry> labels){
        this.mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The entry's data must be non-null numeric text; otherwise toString or parseFloat throws.
        String label = entry.getData().toString();
        return super.getFormattedValue(Float.parseFloat(label));

    }

    @Override
    public String getPointLabel(Entry entry) {


        return super.getPointLabel(entry);
    }
}
