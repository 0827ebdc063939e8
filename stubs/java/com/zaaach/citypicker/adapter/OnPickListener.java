// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry:
// the picker's callbacks.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** position is the city's row in the picker (the located city is row 0 when there is one). */
    void onPick(int position, City data);

    /** The user asked to locate again; this stand-in has no such button and never calls it. */
    void onLocate();

    /** The picker was closed without a choice. */
    void onCancel();
}
