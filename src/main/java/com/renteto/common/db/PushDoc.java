package com.renteto.common.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An article that came by push, as kept in push_docs.
 */
@Entity(tableName = "push_docs")
public class PushDoc {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public Long id;
    @ColumnInfo(name = "docid")
    public String docId;
    public String viewType;
    @ColumnInfo(name = "comment_count")
    public int commentCount;
    public String title;
    public String content;
    @ColumnInfo(name = "enable_hybrid")
    public Integer enableHybrid;
    @ColumnInfo(name = "mp_full_article")
    public Integer mpFullArticle;
    @ColumnInfo(name = "more_section_offset")
    public int moreSectionOffset;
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
    public String ctype;
    @ColumnInfo(name = "card_json")
    public String cardJson;
    public int dtype;
    public int cmtDisabled;
}
