/*
 * Models an optional boolean. The no-argument form means unset, with hasFlag false, and the
 * one-argument form sets it. Equality and hashing use both fields, so unset and set-to-false are
 * different values.
 */
package app.callbacks2;

import java.util.Arrays;

public final class FlagState extends StateValue {
    public final boolean hasFlag;
    public final boolean flag;

    public FlagState() {
        this.hasFlag = false;
        this.flag = false;
    }

    public FlagState(boolean z) {
        this.hasFlag = true;
        this.flag = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FlagState)) {
            return false;
        }
        FlagState flagState = (FlagState) obj;
        return this.flag == flagState.flag && this.hasFlag == flagState.hasFlag;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.hasFlag), Boolean.valueOf(this.flag)});
    }
}
