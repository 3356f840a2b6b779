/*
 * Groups several edit commands into one. Each command is applied to the same buffer in array
 * order, so later commands see earlier changes, and an empty array changes nothing.
 */
package app.platform;

import editing.EditCommand;
import editing.EditingBuffer;

/**
 * Applies an array of edit commands in order.
 */
public final class CompositeAction implements EditCommand {

    public final EditCommand[] actions;

    public CompositeAction(EditCommand[] actions) {
        this.actions = actions;
    }

    @Override
    public void apply(EditingBuffer buffer) {
        for (EditCommand action : actions) {
            action.apply(buffer);
        }
    }
}
