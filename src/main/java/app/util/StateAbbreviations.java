package app.util;

import java.util.HashMap;

/**
 * US state names, as the geocoder gives them for an address's admin area, to their postal
 * abbreviations.
 */
public final class StateAbbreviations {

    public static final HashMap<String, String> abbreviations = new HashMap<>();

    static {
        String[] pairs = {
                "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR",
                "California", "CA", "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE",
                "District of Columbia", "DC", "Florida", "FL", "Georgia", "GA", "Hawaii", "HI",
                "Idaho", "ID", "Illinois", "IL", "Indiana", "IN", "Iowa", "IA", "Kansas", "KS",
                "Kentucky", "KY", "Louisiana", "LA", "Maine", "ME", "Maryland", "MD",
                "Massachusetts", "MA", "Michigan", "MI", "Minnesota", "MN", "Mississippi", "MS",
                "Missouri", "MO", "Montana", "MT", "Nebraska", "NE", "Nevada", "NV",
                "New Hampshire", "NH", "New Jersey", "NJ", "New Mexico", "NM", "New York", "NY",
                "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH", "Oklahoma", "OK",
                "Oregon", "OR", "Pennsylvania", "PA", "Rhode Island", "RI", "South Carolina", "SC",
                "South Dakota", "SD", "Tennessee", "TN", "Texas", "TX", "Utah", "UT",
                "Vermont", "VT", "Virginia", "VA", "Washington", "WA", "West Virginia", "WV",
                "Wisconsin", "WI", "Wyoming", "WY", "Puerto Rico", "PR"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            abbreviations.put(pairs[i], pairs[i + 1]);
        }
    }

    private StateAbbreviations() {
    }
}
