package melritro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.renteto.common.db.PushDoc;

/**
 * The articles that came by push (push_docs).
 */
@Dao
public interface PushDocDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PushDoc doc);

    @Query("SELECT docid FROM push_docs")
    String[] getDocIds();
}
