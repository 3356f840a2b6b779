/*
 * Writes five values from a target client into the "store" and "long_store" key/value tables
 * through the other client's dbHelper, on a database the caller supplies.
 */
package app.analytics4;

import android.database.sqlite.SQLiteDatabase;

public final class StoreWriter {

  public final AnalyticsClient target;
  /**
   * Supplies only the dbHelper; every value written comes from target.
   */
  public final AnalyticsClient client;

  public StoreWriter(AnalyticsClient client, AnalyticsClient target) {
    this.client = client;
    this.target = target;
  }

  public final void writeStore(SQLiteDatabase database) {
    client.dbHelper.writeKeyValue(database, "store", "device_id",
        target.deviceId);
    client.dbHelper.writeKeyValue(database, "store", "user_id",
        target.userId);
    // The opt-out flag is stored in the long table as 1 or 0.
    client.dbHelper.writeKeyValue(database, "long_store", "opt_out",
        target.optOut ? 1L : 0L);
    client.dbHelper.writeKeyValue(database, "long_store",
        "previous_session_id", target.previousSessionId);
    client.dbHelper.writeKeyValue(database, "long_store",
        "last_event_time", target.lastEventTime);
  }
}
