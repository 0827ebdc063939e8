// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry:
// the builder that opens CityPickerDialogFragment with the located city and the hot cities.
package com.zaaach.citypicker;

import android.support.v4.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private final CityPickerDialogFragment fragment = new CityPickerDialogFragment();

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** Whether the dialog window slides in and out. */
    public CityPicker enableAnimation(boolean enable) {
        fragment.enableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        fragment.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        fragment.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        fragment.onPickListener = listener;
        return this;
    }

    public void show() {
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }
}
