// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry:
// a dialog listing the located city and the hot cities; a tap picks one, back or a touch outside
// cancels.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a plain AlertDialog list with the located city first and then the hot cities, so the pick
 * position counts the located city as 0; unlike the library, there is no search, index bar or
 * relocate button.
 */
public class CityPickerDialogFragment extends DialogFragment {
    boolean enableAnimation;
    LocatedCity locatedCity;
    List<HotCity> hotCities = new ArrayList<>();
    OnPickListener onPickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<City> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (locatedCity != null) {
            cities.add(locatedCity);
            names.add("当前定位：" + locatedCity.getName());
        }
        for (HotCity city : hotCities) {
            cities.add(city);
            names.add(city.getName());
        }
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择城市")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPickListener != null) {
                            onPickListener.onPick(which, cities.get(which));
                        }
                    }
                })
                .create();
        if (enableAnimation) {
            dialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickListener != null) {
            onPickListener.onCancel();
        }
    }
}
