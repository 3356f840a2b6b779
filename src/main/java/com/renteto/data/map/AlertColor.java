package com.renteto.data.map;

import java.io.Serializable;

/** A colour the server gives as red, green, blue and opacity (0-255), with an optional outline. */
public class AlertColor implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The outline of a polygon: its width and colour. */
    public static class Stroke implements Serializable {
        private static final long serialVersionUID = 1L;

        public float width;
        public AlertColor color;
    }

    public int red;
    public int green;
    public int blue;
    public int opacity;
    public Stroke stroke;
}
