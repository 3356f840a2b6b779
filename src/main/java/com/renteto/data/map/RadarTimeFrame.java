package com.renteto.data.map;

import java.io.Serializable;

/**
 * One time step of the precipitation radar: its time (also the name of its tile folder),
 * whether it is "past" or "future", and the address of its tiles with {z}, {x} and {y} in it.
 */
public class RadarTimeFrame implements Serializable {
    private static final long serialVersionUID = 1L;

    public String date;
    public String indicator;
    public String url;
}
