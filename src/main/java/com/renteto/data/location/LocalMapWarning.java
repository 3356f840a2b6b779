/*
 * Gson-mapped, serializable bean for a location's map warning: a flag plus a list of details, each
 * with a type, a description, light and dark icon strings and an alert. The JSON key "icon_dark"
 * maps to darkIcon.
 */
package com.renteto.data.location;

import androidx.annotation.Keep;

import com.renteto.data.map.WarningAlert;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class LocalMapWarning implements Serializable {
    @Keep
    public static class WarningDetail implements Serializable{
        public String type;
        public String desc;
        public String icon;
        @SerializedName("icon_dark")
        public String darkIcon;
        public WarningAlert alert;
        private static final long serialVersionUID = 1L;
    }

    public boolean warning;
    public List<WarningDetail> details;
    private static final long serialVersionUID = 1l;
}
