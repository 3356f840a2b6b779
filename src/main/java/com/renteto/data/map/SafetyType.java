package com.renteto.data.map;

import java.io.Serializable;

/** A tag of a safety map item (e.g. the kind of incident) and the colour its label is drawn in. */
public class SafetyType implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public AlertColor color;
}
