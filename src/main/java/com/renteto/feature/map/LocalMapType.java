/*
 * Lists the three map layers, each with its tab position, a label resource, the type string used
 * by intents and deep links, and a tab name. Lookups turn a type string into an index or tab name
 * and an index back into a constant.
 */
package com.renteto.feature.map;

public enum LocalMapType {
    SAFETY(0, 2132018526, "safety", "Safety"),
    PRECIPITATION(1, 2132018525, "precipitation", "Precipitation"),
    WEATHER_ALERT(2, 2132018527, "alert", "Weather Alert");

    /**
     * Matches the declaration order 0, 1, 2, which getLocalMapTypeByIndex relies on.
     */
    public int index;
    public int descRes;
    public String type;
    public String tab;

    LocalMapType(int index, int name, String type, String tab) {
        this.index = index;
        this.descRes = name;
        this.type = type;
        this.tab = tab;
    }

    /**
     * Passing "alert" gives 2. Null or an unknown string such as "rain" gives 0 (safety).
     */
    public static int getIndexByType(String type) {
        for (LocalMapType item : LocalMapType.values()) {
            if (item.type.equals(type)) {
                return item.index;
            }
        }
        return SAFETY.index;
    }

    public static LocalMapType getLocalMapTypeByIndex(int index) {
        LocalMapType[] values = LocalMapType.values();
        // The index is used as an array position, so it must be 0 to 2.
        return values[index];
    }

    public static String getTabByType(String type) {
        for (LocalMapType item : LocalMapType.values()) {
            if (item.type.equals(type)) {
                return item.tab;
            }
        }
        // An unknown type gives an empty tab name.
        return "";
    }
}
