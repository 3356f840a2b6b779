/*
 * A schema migration between the given versions that adds a non-null required_network_request BLOB
 * column to WorkSpec. Existing rows get an empty blob.
 */
package app.work3;

import androidx.annotation.NonNull;

import migration.SchemaMigration;

import sqldb.SqlDatabase;

public final class NetworkRequestMigration extends SchemaMigration {

    public NetworkRequestMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(@NonNull SqlDatabase db) {
        db.runSql("ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
