/*
 * Holds a list of entries with length and offset counters, where offset starts at zero, plus two
 * shared w_2 values built from the ':' and '*' characters and a Subsegment pair of time and sample
 * size.
 */
package media.mp4;

import java.util.ArrayList;

import ka.w_2;

public final class ChunkIndexBuilder {

  public static final w_2 colonSplitter = w_2.a(':');
  public static final w_2 starSplitter = w_2.a('*');
  public final ArrayList entries;
  public int length;
  public int offset;

  public ChunkIndexBuilder() {
    this.entries = new ArrayList();
    this.offset = 0;
  }

  public static final class Subsegment {
    public final long timeUs;
    public final int sampleSize;

    public Subsegment(long timeUs, int sampleSize) {
      this.timeUs = timeUs;
      this.sampleSize = sampleSize;
    }
  }
}
