/*
 * Holds a fixed width and height and compares, hashes and prints them by value, so two sizes with
 * the same dimensions act as equal keys.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdSize2 {
    public final int height;
    public final int width;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSize2)) {
            return false;
        }
        AdSize2 adSize2 = (AdSize2) obj;
        if (this.width != adSize2.width || this.height != adSize2.height) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Integer.hashCode returns the value itself, so 300 by 250 hashes to 300 * 31 + 250 =
        // 9550, while 250 by 300 gives 8050.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // A 300 by 250 size prints as "AdSize(width=300, height=250)".
        StringBuilder builder = new StringBuilder("AdSize(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(')');
        return builder.toString();
    }
}
