// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), not served by any
// registry: the time picker's answer, the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
