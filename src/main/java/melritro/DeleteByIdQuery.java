/*
 * Supplies SQL for a Room shared statement that deletes the saved_docs row whose _id equals its
 * bound argument.
 */
package melritro;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdQuery extends SharedSQLiteStatement {
    public DeleteByIdQuery(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM saved_docs where _id=?";
    }
}
