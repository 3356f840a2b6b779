package com.renteto.data.d2d;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** The cover image of a spotlight story: its address and size. */
public class SpotlightImage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("nb_url")
    public String nbUrl;
    public int w;
    public int h;
}
