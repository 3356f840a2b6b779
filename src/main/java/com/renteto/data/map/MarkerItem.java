package com.renteto.data.map;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** A marker of the safety map: its id, category, and the icon (with its stacking order) it shows. */
public class MarkerItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The marker's icon and its z-index among overlapping markers. */
    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;

        public String path;
        public int zindex;
    }

    @SerializedName("marker_id")
    public String markerId;
    public String category;
    public Image image;
}
