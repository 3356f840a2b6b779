/*
 * Finishes a drag. The last PointerChange is fed into the shared velocity tracker, and the release
 * velocity is computed per axis, limited by the view configuration's maximum fling velocity. The
 * tracker's sample buffers are then cleared so the next gesture starts empty. If the node has a
 * channel, the velocity is sent on it as a PointerEvent.Scroll.
 */
package app.scroll;

import app.check.Requirements;
import app.collections.ArrayUtils;
import app.input.AudioFrame;
import app.input.PointerChange;
import app.unit.VelocityValue;
import app.util.Packing;
import app.velocity.AxisVelocityTracker;
import app.velocity.PointerVelocityTracker;
import app.velocity.VelocityTracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.SendChannel;

public final class DragGestureEnd implements Function1 {

    public final PointerVelocityTracker tracker;
    public final AudioFrame scope;
    public final GestureNode node;

    public DragGestureEnd(PointerVelocityTracker tracker, AudioFrame audioFrame, GestureNode node) {
        this.tracker = tracker;
        this.scope = audioFrame;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        final PointerChange change = (PointerChange) obj;
        PointerVelocityTracker tracker = this.tracker;
        // The final change is added first so the release point counts toward the velocity.
        VelocityTracking.addChange(tracker, change, 0L);
        float maxFling = this.scope.getViewConfiguration().getMaximumFlingVelocity();
        // The same limit is used for both axes.
        long maximumVelocity = Packing.packFloats(maxFling, maxFling);
        float maxX = VelocityValue.getX(maximumVelocity);
        float zero = 0.0f;
        // The limit must be positive on both axes, so a maximum fling velocity of 0 fails here.
        // The negated comparisons also fail on NaN, because NaN > 0 is false.
        if (!(maxX > 0.0f) || !(VelocityValue.getY(maximumVelocity) > 0.0f)) {
            Requirements.fail("maximumVelocity should be a positive value. You specified=" + VelocityValue.format(maximumVelocity));
        }
        float limitX = VelocityValue.getX(maximumVelocity);
        AxisVelocityTracker xTracker = tracker.xTracker;
        // Each axis tracker computes its own velocity from its samples, given that axis's limit.
        float velocityX = xTracker.calculateVelocity(limitX);
        float limitY = VelocityValue.getY(maximumVelocity);
        AxisVelocityTracker yTracker = tracker.yTracker;
        long velocity = Packing.packFloats(velocityX, yTracker.calculateVelocity(limitY));
        // Clearing the samples and resetting both indexes and lastMoveTime leaves the tracker
        // empty. Without this, old samples would mix into the next drag's estimate.
        ArrayUtils.fill(xTracker.samples, null);
        xTracker.sampleIndex = 0;
        ArrayUtils.fill(yTracker.samples, null);
        yTracker.sampleIndex = 0;
        tracker.lastMoveTime = 0L;
        SendChannel channel = this.node.channel;
        // With no channel the velocity is not sent, although the tracker has already been reset.
        if (channel != null) {
            FocusUtils.Companion companion = FocusUtils.COMPANION;
            // NaN components are sent as zero
            long sanitized = Packing.packFloats(Float.isNaN(VelocityValue.getX(velocity)) ? 0.0f : VelocityValue.getX(velocity),
                    !Float.isNaN(VelocityValue.getY(velocity)) ? VelocityValue.getY(velocity) : zero);
            // trySend never suspends. Its result is boxed and discarded, so a send that fails on a
            // full or closed channel loses the event without an error.
            ChannelResult.box_impl(channel.trySend_JP2dKIU(new PointerEvent.Scroll(sanitized)));
        }
        return Unit.INSTANCE;
    }
}
