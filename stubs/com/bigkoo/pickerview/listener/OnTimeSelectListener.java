// Stand-in for Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind; not served by any registry): called members only.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
