/*
 * Immutable value holding four storage sizes, with equals, hashCode and toString covering every
 * field.
 */
package storage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StorageSnapshot {
  public final double appMb;
  public final double dataMb;
  public final double cacheMb;
  public final double totalMb;

  public StorageSnapshot(double appMb, double dataMb, double cacheMb, double totalMb) {
    this.appMb = appMb;
    this.dataMb = dataMb;
    this.cacheMb = cacheMb;
    this.totalMb = totalMb;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof StorageSnapshot)) {
      return false;
    } else {
      StorageSnapshot snapshot = (StorageSnapshot)other;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
      if (Double.compare(this.appMb, snapshot.appMb) != 0) {
        return false;
      } else if (Double.compare(this.dataMb, snapshot.dataMb) != 0) {
        return false;
      } else if (Double.compare(this.cacheMb, snapshot.cacheMb) != 0) {
        return false;
      } else {
         return Double.compare(this.totalMb, snapshot.totalMb) == 0;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Double.hashCode agrees with the Double.compare equality, so equal snapshots hash alike;
    // fields are folded with multiplier 31 in declaration order.
    int result = Double.hashCode(this.appMb);
    result = result * 31 + Double.hashCode(this.dataMb);
    result = result * 31 + Double.hashCode(this.cacheMb);
    return result * 31 + Double.hashCode(this.totalMb);
  }

  @Override
  @NotNull
  public final String toString() {
    // Example output: StorageSnapshot(appMb=1.5, dataMb=2.0, cacheMb=0.5, totalMb=4.0).
    return "StorageSnapshot(appMb=" + this.appMb + ", dataMb=" + this.dataMb + ", cacheMb=" + this.cacheMb + ", totalMb=" + this.totalMb + ")";
  }
}
