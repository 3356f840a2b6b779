/*
 * Wraps a UUID in a nested SchemeData value object.
 */
package media.mp4;

import java.util.UUID;

public final class DrmSchemeInfo {

  public static final class SchemeData {

    public final UUID uuid;

    public SchemeData(UUID uuid, int i, byte[] data) {
      this.uuid = uuid;
    }
  }
}
