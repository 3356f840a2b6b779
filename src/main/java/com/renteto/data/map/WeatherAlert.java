package com.renteto.data.map;

import java.io.Serializable;
import java.util.List;

/** The weather alerts in force at a place of the map, and the place's city. */
public class WeatherAlert implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public List<WeatherAlertItem> alerts;
}
