package com.renteto.common.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A read article as kept in history_docs.
 */
@Entity(tableName = "history_docs")
public class ReadHistoryDoc {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public Long id;
    @ColumnInfo(name = "docid")
    public String docId;
    @ColumnInfo(name = "comment_count")
    public int commentCount;
    public String title;
    public String date;
    public String source;
    @ColumnInfo(name = "like_count")
    public int likeCount;
    @ColumnInfo(name = "is_like")
    public int isLike;
    public String image;
    public String createTime;
    public String mediaType;
    public String url;
    public String amp;
    public int dtype;
    public String ctype;
    public String card;
    public int cmtDisabled;
}
