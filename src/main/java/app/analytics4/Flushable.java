/*
 * A TimestampStore that can also be told to flush.
 */
package app.analytics4;

public interface Flushable extends TimestampStore {

  void flush();
}
