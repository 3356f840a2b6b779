/*
 * Returns a PlayerCore's sharedState, read from the field at each get call rather than captured
 * once.
 */
package app.callbacks2;

import supplier.ValueSource;

public final class ValueSupplier implements ValueSource {
    public final PlayerCore owner;

    public ValueSupplier(PlayerCore owner) {
        this.owner = owner;
    }

    @Override // supplier.ValueSource
    public final Object get() {
        return this.owner.sharedState;
    }
}
