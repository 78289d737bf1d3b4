// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Turns axis values and entry values into label text. Subclasses override getFormattedValue(float). */
public abstract class ValueFormatter {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    /** Axis labels and, through getPointLabel, value labels come from here. */
    public String getFormattedValue(float value) {
        return DEFAULT_FORMAT.format(value);
    }

    /** Older form kept for subclasses that override it; the charts call getPointLabel. */
    @Deprecated
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    /** The text drawn over a point or bar when the data set draws its values. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
