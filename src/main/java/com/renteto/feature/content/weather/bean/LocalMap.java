package com.renteto.feature.content.weather.bean;

import androidx.annotation.Keep;

import wb.b_2;

/**
 * Icon URLs and description for the local map entry; the dark icon is read from the "icon_dark"
 * key.
 */
@Keep
public class LocalMap {
    public String type;
    public String icon;
    @b_2("icon_dark")
    public String iconDark;
    public String desc;
}
