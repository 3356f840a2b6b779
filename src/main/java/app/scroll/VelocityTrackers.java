/*
 * Pairs two independent per-axis velocity trackers, one horizontal and one vertical, each
 * constructed with the argument 0.
 */
package app.scroll;

import org.jetbrains.annotations.NotNull;

import app.velocity.AxisVelocityTracker;

public final class VelocityTrackers {

    @NotNull
    public final AxisVelocityTracker horizontalTracker;
    @NotNull
    public final AxisVelocityTracker verticalTracker;

    public VelocityTrackers() {
        this.horizontalTracker = new AxisVelocityTracker(0);
        this.verticalTracker = new AxisVelocityTracker(0);
    }
}
