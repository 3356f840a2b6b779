/*
 * A schema migration that adds two non-null integer columns to WorkSpec.
 * next_schedule_time_override gets the default Long.MAX_VALUE, and its generation column gets 0,
 * so existing rows receive those values.
 */
package app.work3;

import androidx.annotation.NonNull;

import migration.SchemaMigration;

import sqldb.SqlDatabase;

public final class NextScheduleTimeMigration extends SchemaMigration {
    public NextScheduleTimeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(@NonNull SqlDatabase database) {
        database.runSql("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807");
        database.runSql("ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0");
    }
}
