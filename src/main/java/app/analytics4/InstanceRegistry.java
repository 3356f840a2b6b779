/*
 * Holds one process-wide raw HashMap in a static field, with no synchronization.
 */
package app.analytics4;

import java.util.HashMap;

public final class InstanceRegistry {
  public static final HashMap instances;

  static {
    instances = new HashMap<>();
  }

}
