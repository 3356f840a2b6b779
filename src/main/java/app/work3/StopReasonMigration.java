/*
 * A schema migration that adds a non-null integer stop_reason column to WorkSpec. Existing rows
 * get -256, the same value MarkRunningCallable writes when work starts.
 */
package app.work3;

import androidx.annotation.NonNull;

import migration.SchemaMigration;

import sqldb.SqlDatabase;

public final class StopReasonMigration extends SchemaMigration {
    public StopReasonMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(@NonNull SqlDatabase database) {
        database.runSql("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256");
    }
}
