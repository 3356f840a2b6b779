package melritro;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved article as kept in saved_docs.
 */
@Entity(tableName = "saved_docs")
public class SavedDoc {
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
    public String ctype;
    @ColumnInfo(name = "card_json")
    public String cardJson;
    public int dtype;
    public int cmtDisabled;
}
