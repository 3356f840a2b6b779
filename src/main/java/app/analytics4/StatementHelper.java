/*
 * Utility with two static sequences and two callback implementations. execAll runs four SQL
 * strings in order. bindAll passes four booleans to a composer in order. apply builds an operator
 * from a config source's entries, and invoke only casts its argument.
 */
package app.analytics4;

import android.database.sqlite.SQLiteDatabase;

import app.colorspace.Counter;
import androidx.compose.runtime.ComposerImpl;
import config.Config;
import app.config.ConfigSource;
import app.data.DataListener;
import app.observers.ObserverTarget;
import app.rx.Operators;
import app.rx.Single;
import app.settings.Settings2;

public final class StatementHelper implements Settings2.Transform, DataListener {
  public static void execAll(
      SQLiteDatabase db, String args, String deviceId,
      String userId, String apiKey) {
    // Each argument is executed as a whole SQL statement in the order given; if one throws, the
    // later ones do not run.
    db.execSQL(args);
    db.execSQL(deviceId);
    db.execSQL(userId);
    db.execSQL(apiKey);
  }

  public static void bindAll(ComposerImpl compose,
      boolean isCrashing, boolean isDiedWhilstBackground,
      boolean callerIsUserFacing, boolean appLaunched) {
    // The update order matches the parameter order, so any reordering here changes which value the
    // composer receives at each position.
    compose.update(isCrashing);
    compose.update(isDiedWhilstBackground);
    compose.update(callerIsUserFacing);
    compose.update(appLaunched);
  }

  @Override
  public Object apply(Object source) {
    // The source must be a ConfigSource, or the cast throws ClassCastException.
    Config config = ((ConfigSource) source).getConfig();
    Counter counter = new Counter(6);
    return Operators.of(Single.create(config.entries, counter));
  }

  @Override
  public void invoke(Object target) {
    // Only checks the argument's type.
    ((ObserverTarget) target).getClass();
  }
}
