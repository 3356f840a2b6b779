package com.renteto.data.map;

import java.io.Serializable;

/** A point of the map: x is the longitude, y the latitude. */
public class GeoPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    public double x;
    public double y;
}
