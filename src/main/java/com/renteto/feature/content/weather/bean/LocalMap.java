/*
 * Holds one local map entry parsed by Gson; @Keep keeps field names intact so JSON keys still
 * match.
 */
package com.renteto.feature.content.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LocalMap {
    public String type;
    public String icon;
    @SerializedName("icon_dark")
    public String iconDark;
    public String desc;
}
