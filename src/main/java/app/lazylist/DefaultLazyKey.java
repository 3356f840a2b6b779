/*
 * Parcelable item key that carries nothing but an int index. Two keys match exactly when their
 * indices match, and a key is saved to a Parcel as a single int.
 */
package app.lazylist;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Index-based [Parcelable] key for lazy layout items.
 */
@SuppressLint("BanParcelableUsage")
public final class DefaultLazyKey implements Parcelable {
    public final int index;

    @NotNull
    public static final Creator<DefaultLazyKey> CREATOR = new Creator() {
      @Override
      // Parcelable.Creator
      public final Object createFromParcel(Parcel parcel) {
          return new DefaultLazyKey(parcel.readInt());
      }

      @Override
      // Parcelable.Creator
      public final Object[] newArray(int i) {
          return new DefaultLazyKey[i];
      }
  };

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultLazyKey)) {
            return false;
        }
        // Equality and hashCode use only index, so new DefaultLazyKey(3) equals any other key
        // built from 3.
        return this.index == ((DefaultLazyKey) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    @NotNull
    public final String toString() {
        return app.work2.HashCombiner.appendIntChar(new StringBuilder("DefaultLazyKey(index="), this.index, ')');
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        // This int is the only data written. Any added field must be written here and read in
        // CREATOR in the same order.
        dest.writeInt(this.index);
    }
}
