// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), not served by any
// registry: the options picker's answer, the chosen position in each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
