/*
 * Models a tree of MP4 boxes keyed by a four-byte int type. A ContainerBox keeps separate lists of
 * child leaf and container boxes plus an end position, and a LeafBox carries a y_2 payload.
 * Lookups scan a list in insertion order and return the first box of the requested type, or null
 * if there is none. Types print as four characters, one per byte, high byte first.
 */
package media.mp4;

import H8.y_2;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Mp4Box {

  public final int type;

  public Mp4Box(int type) {
    this.type = type;
  }

  public static int getHighByte(int i) {
    // Masking after the signed shift keeps the result in 0 to 255 even for negative types; for
    // example, 0x80000000 gives 128.
    return (i >> 24) & 255;
  }

  public static String getString(int i) {
    // Each byte becomes one char, so 0x41424344 prints as "ABCD".
    return "" + ((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + ((char) (i & 255));
  }

  @Override
  public String toString() {
    return getString(type);
  }

  public static final class ContainerBox extends Mp4Box {

    public final ArrayList containerBoxes;
    public final long endPosition;
    public final ArrayList leafBoxes;

    public ContainerBox(int type, long endPosition) {
      super(type);
      this.endPosition = endPosition;
      this.leafBoxes = new ArrayList();
      this.containerBoxes = new ArrayList();
    }

    public final ContainerBox getContainerBoxOfType(int type) {
      ArrayList arrayList = this.containerBoxes;
      int size = arrayList.size();
      for (int i = 0; i < size; i++) {
        ContainerBox containerBox = (ContainerBox) arrayList.get(i);
        if (containerBox.type == type) {
          return containerBox;
        }
      }
      return null;
    }

    public final LeafBox getLeafBoxOfType(int type) {
      ArrayList arrayList = this.leafBoxes;
      int size = arrayList.size();
      for (int i = 0; i < size; i++) {
        LeafBox leafBox = (LeafBox) arrayList.get(i);
        if (leafBox.type == type) {
          return leafBox;
        }
      }
      return null;
    }

    @Override
    public final String toString() {
      // Nested containers print recursively through their own toString, while leaves print through
      // the base method as their four-character type.
      return getString(this.type) + " leaves: " + Arrays.toString(this.leafBoxes.toArray()) + " containers: " + Arrays.toString(this.containerBoxes.toArray());
    }
  }

  public static final class LeafBox extends Mp4Box {
    public final y_2 data;

    public LeafBox(int type, y_2 data) {
      super(type);
      this.data = data;
    }
  }
}
