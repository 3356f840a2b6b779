package com.renteto.data.map;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One weather alert: what it is (its localized description), how severe (in a light and a dark
 * theme look), the areas and times it covers, and the shapes and colour it is drawn with on the
 * map.
 */
public class WeatherAlertItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A severity level: its name, rank (3 and up are critical) and colours. */
    public static class Severity implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public int priority;
        public String color;
        @SerializedName("bg_color")
        public String bgColor;
    }

    /** An area the alert covers, from startTime to endTime (seconds). */
    public static class Area implements Serializable {
        private static final long serialVersionUID = 1L;

        public String text;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("end_time")
        public long endTime;
    }

    public static class Description implements Serializable {
        private static final long serialVersionUID = 1L;

        public String localized;
    }

    public String id;
    public Description description;
    public Severity severity;
    @SerializedName("severity_dark")
    public Severity severityDark;
    @SerializedName("areas")
    public List<Area> areaList;
    @SerializedName("geometry_ids")
    public List<String> geometryIds;
    public AlertColor color;
}
