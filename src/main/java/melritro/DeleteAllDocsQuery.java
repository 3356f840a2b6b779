/*
 * Supplies the SQL for a Room shared statement that deletes every row of saved_docs.
 */
package melritro;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDocsQuery extends SharedSQLiteStatement {
    public DeleteAllDocsQuery(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from saved_docs";
    }
}
