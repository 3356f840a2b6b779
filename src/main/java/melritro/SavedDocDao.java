package melritro;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The saved articles: newest ten and the page before a given createTime are observed.
 */
@Dao
public interface SavedDocDao {
    @Query("SELECT docid FROM saved_docs")
    String[] getDocIds();

    @Query("SELECT * FROM saved_docs ORDER BY createTime DESC LIMIT 10")
    LiveData<List<SavedDoc>> observeRecentDocs();

    @Query("SELECT * FROM saved_docs WHERE createTime <= :createTime ORDER BY createTime DESC LIMIT 10")
    LiveData<List<SavedDoc>> observeOlderDocs(String createTime);

    @Query("SELECT * FROM saved_docs where docid=:docId")
    SavedDoc getDocByDocId(String docId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SavedDoc savedDoc);

    @Query("DELETE FROM saved_docs where docid=:docId")
    void deleteByDocId(String docId);

    @Query("DELETE FROM saved_docs where _id=:id")
    void deleteById(Long id);

    @Query("DELETE FROM saved_docs")
    void deleteAll();
}
