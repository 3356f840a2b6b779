package com.renteto.feature.search.keyword.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import wb.b_2;

@Keep
public class Topic implements Serializable {
    @b_2("sug_id")
    public String id;
    @b_2("query")
    public String query;
    public String impid;

    public Topic(String id, String query) {
        this.id = id;
        this.query = query;
    }
}
