package melritro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renteto.common.db.ReadHistoryDoc;

/**
 * The articles the user has read (history_docs).
 */
@Dao
public interface ReadHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReadHistoryDoc doc);

    @Query("SELECT docid FROM history_docs")
    String[] getDocIds();
}
