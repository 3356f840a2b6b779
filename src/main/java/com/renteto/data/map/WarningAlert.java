package com.renteto.data.map;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The weather alert a local warning points at: the alert's id, where it is, and over how many
 * days the map shows it.
 */
public class WarningAlert implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    @SerializedName("geo_point")
    public GeoPoint geoPoint;
    @SerializedName("day_count")
    public int dayCount;
}
