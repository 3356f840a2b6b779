package com.renteto.data.local.toppicks;

import java.io.Serializable;

/**
 * A hot topic of the local top picks: its id, rank and name, the source that reports it, its
 * counts, and the editor who recommends it.
 */
public class HotTopicsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public int index;
    public String name;
    public String type;
    public String zipcode;
    public String cityName;
    public String meta;
    public String mediaIcon;
    public String source;
    public String date;
    public int up;
    public int shareCount;
    public LocalTopPicksEditorInfo editorRecommend;
}
