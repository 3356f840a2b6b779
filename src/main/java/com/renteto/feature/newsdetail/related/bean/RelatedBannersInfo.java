/*
 * Banner entry read from JSON by Gson, with jump_to mapped to jumpTo and image size kept as
 * integers.
 */
package com.renteto.feature.newsdetail.related.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RelatedBannersInfo {
    public String id;
    public String ctype;
    public ImageInfo image;
    @SerializedName("jump_to")
    public String jumpTo;

    @Keep
    public static class ImageInfo {
        public String url;
        public int width;
        public int height;
    }
}
