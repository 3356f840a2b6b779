/*
 * A schema migration that adds a nullable trace_tag TEXT column to WorkSpec, left NULL for
 * existing rows.
 */
package app.work3;

import androidx.annotation.NonNull;

import migration.SchemaMigration;

import sqldb.SqlDatabase;

public final class TraceTagMigration extends SchemaMigration {
    public TraceTagMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(@NonNull SqlDatabase database) {
        database.runSql("ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL");
    }
}
