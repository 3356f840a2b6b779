/*
 * Keeps per-sample offsets, sizes, timestamps and flags as parallel arrays indexed by sample
 * number. The constructor checks that the lengths match, and the sample count is taken from the
 * offsets length.
 */
package media.mp4;

import H8.I_2;

public final class SampleTable {

  public final long durationUs;
  public final long[] offsets;
  public final int maximumSize;
  public final int[] flags;
  public final int[] sizes;
  public final int sampleCount;
  public final long[] timestampsUs;
  public final ResultWrapper track;

  public SampleTable(ResultWrapper track, long[] offsets, int[] sizes, int maximumSize, long[] timestampsUs, int[] flags, long durationUs) {
    A0.d_2.g(sizes.length == timestampsUs.length);
    A0.d_2.g(offsets.length == timestampsUs.length);
    A0.d_2.g(flags.length == timestampsUs.length);
    this.track = track;
    this.offsets = offsets;
    this.sizes = sizes;
    this.maximumSize = maximumSize;
    this.timestampsUs = timestampsUs;
    this.flags = flags;
    this.durationUs = durationUs;
    this.sampleCount = offsets.length;
    if (flags.length > 0) {
      // ORs a fixed bit into the last sample's flags; the caller's array is stored as is, so this
      // also changes the caller's copy. An empty table is left untouched.
      flags[flags.length - 1] = flags[flags.length - 1] | 536870912;
    }
  }

  public final int indexOfSyncSampleAtOrAfter(long timeUs) {
    long[] timestamps = this.timestampsUs;
    // Scans forward from the index I_2.b returns for timeUs and returns the first sample whose
    // flags have bit 0 set, or -1 if the end is reached.
    for (int index = I_2.b(timestamps, timeUs, true); index < timestamps.length; index++) {
      if ((this.flags[index] & 1) != 0) {
        return index;
      }
    }
    return -1;
  }
}
