// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry:
// a city of the picker's hot list.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, code);
    }
}
