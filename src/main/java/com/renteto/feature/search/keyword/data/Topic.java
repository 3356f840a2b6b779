/*
 * Suggested topic that Gson fills from sug_id, query and impid; @Keep preserves the field names
 * Gson reads, and the class is Serializable.
 */
package com.renteto.feature.search.keyword.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class Topic implements Serializable {
    @SerializedName("sug_id")
    public String id;
    @SerializedName("query")
    public String query;
    public String impid;

    public Topic(String id, String query) {
        this.id = id;
        this.query = query;
    }
}
