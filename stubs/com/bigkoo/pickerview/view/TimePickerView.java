// Stand-in for Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind; not served by any registry): called members only.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date/time picker shown in a dialog at the bottom of the screen: one wheel each for year,
 * month, day, hour, minute and second (those off in setType are hidden), kept inside the range.
 * returnData() hands the picked date to the OnTimeSelectListener.
 * <p>
 * With a custom layout, wheels are taken from views with the ids year, month, day, hour, min and
 * second; missing ones are added to the view with id timepicker, or else to the end of the layout.
 */
public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions mOptions;
    private final WheelView[] mWheels = new WheelView[6];
    private final List<List<Integer>> mValues = new ArrayList<>();
    private final View mRoot;
    private final Calendar mStart;
    private final Calendar mEnd;
    private Dialog mDialog;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : date(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : date(2100, 11, 31);
        for (int i = 0; i < 6; i++) {
            mValues.add(new ArrayList<Integer>());
        }
        mRoot = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false)
                : defaultLayout(context);
        if (options.customListener != null) {
            options.customListener.customLayout(mRoot);
        }
        findOrAddWheels(context);
        initValues();
    }

    /**
     * This stub always shows the picker in a Dialog at the bottom of the screen, while the library
     * by default adds the picker's view to the activity's decor view and uses a Dialog only in
     * dialog mode.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(mOptions.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRoot);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Calls the OnTimeSelectListener with the date the wheels show. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            Date date = c.getTime();
            mOptions.timeSelectListener.onTimeSelect(date, mRoot);
        }
    }

    private View defaultLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView done = button(context, "确定");
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(done);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        return root;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    private View findByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : mRoot.findViewById(id);
    }

    /**
     * This stub creates any wheel that is missing, while the library expects a custom layout to
     * hold the wheels with these ids itself.
     */
    private void findOrAddWheels(Context context) {
        ViewGroup container = null;
        for (int i = 0; i < 6; i++) {
            View found = findByName(context, WHEEL_IDS[i]);
            WheelView wheel;
            if (found instanceof WheelView) {
                wheel = (WheelView) found;
            } else {
                if (container == null) {
                    View holder = findByName(context, "timepicker");
                    if (holder instanceof ViewGroup) {
                        container = (ViewGroup) holder;
                    } else {
                        LinearLayout row = new LinearLayout(context);
                        ((ViewGroup) mRoot).addView(row, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        container = row;
                    }
                }
                wheel = new WheelView(context);
                container.addView(wheel, container instanceof LinearLayout
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // textXOffsets from the options is never read in this stub, while the library passes
            // each offset on to its wheel.
            wheel.setTextSize(mOptions.textSizeContent);
            wheel.setDividerColor(mOptions.dividerColor);
            wheel.setTextColorCenter(mOptions.textColorCenter);
            wheel.setTextColorOut(mOptions.textColorOut);
            wheel.setLineSpacingMultiplier(mOptions.lineSpacingMultiplier);
            wheel.setVisibility(mOptions.type != null && i < mOptions.type.length && mOptions.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i] = wheel;
        }
    }

    private void initValues() {
        Calendar start = Calendar.getInstance();
        Calendar date = mOptions.date != null ? (Calendar) mOptions.date.clone() : start;
        if (date.before(mStart)) {
            date = (Calendar) mStart.clone();
        } else if (date.after(mEnd)) {
            date = (Calendar) mEnd.clone();
        }
        fill(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), date.get(Calendar.YEAR));
        fill(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, date.get(Calendar.MINUTE));
        fill(5, 0, 59, date.get(Calendar.SECOND));
        refreshMonths(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        mWheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshMonths(value(1), value(2));
            }
        });
        mWheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays(value(2));
            }
        });
    }

    /** Months of the chosen year that lie in the range, keeping the wanted month when it can. */
    private void refreshMonths(int month, int day) {
        int year = value(0);
        int from = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int to = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        fill(1, from, to, month);
        refreshDays(day);
    }

    /** Days of the chosen month that lie in the range, keeping the wanted day when it can. */
    private void refreshDays(int day) {
        int year = value(0);
        int month = value(1);
        Calendar c = date(year, month - 1, 1);
        int from = year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1
                ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1) {
            to = Math.min(to, mEnd.get(Calendar.DAY_OF_MONTH));
        }
        fill(2, from, to, day);
    }

    /** Gives wheel i the values from..to, labelled, and moves it to the wanted value (clamped). */
    private void fill(int i, int from, int to, int wanted) {
        List<Integer> values = mValues.get(i);
        values.clear();
        List<String> texts = new ArrayList<>();
        // This stub adds the label to the text of every item and never reads centerLabel, while
        // the library with centerLabel true draws the label once, beside the centre item only.
        String label = mOptions.labels != null && i < mOptions.labels.length && mOptions.labels[i] != null ? mOptions.labels[i] : "";
        for (int v = from; v <= to; v++) {
            values.add(v);
            texts.add((i >= 3 && v < 10 ? "0" + v : String.valueOf(v)) + label);
        }
        mWheels[i].setAdapter(new ArrayWheelAdapter<>(texts));
        mWheels[i].setCurrentItem(Math.max(0, Math.min(wanted, to) - from));
    }

    private int value(int i) {
        List<Integer> values = mValues.get(i);
        return values.isEmpty() ? 0 : values.get(mWheels[i].getCurrentItem());
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
