/*
 * Supplies SQL for a Room shared statement that deletes the saved_docs rows whose docid equals its
 * bound argument.
 */
package melritro;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByDocIdQuery extends SharedSQLiteStatement {
    public DeleteByDocIdQuery(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DElETE FROM saved_docs WHERE docid = ?";
    }
}
