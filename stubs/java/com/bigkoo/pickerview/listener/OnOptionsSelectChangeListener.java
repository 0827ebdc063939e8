// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 4.x API), not served by any
// registry: called each time a column of the options picker turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
