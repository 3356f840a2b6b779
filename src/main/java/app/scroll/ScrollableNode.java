/*
 * A node carrying an enabled flag. getNodeKey returns the same static Sentinel from every
 * instance, so two nodes' keys always compare equal by identity, whatever their enabled flag.
 */
package app.scroll;

import node.KeyedNode;

import org.jetbrains.annotations.NotNull;

public final class ScrollableNode extends androidx.compose.ui.g_2.c_2 implements KeyedNode {
    // Key shared by every instance of this node
    @NotNull
    public static final Sentinel KEY = new Sentinel();
    @NotNull
    public final Sentinel key = ScrollableNode.KEY;
    public boolean enabled;

    public ScrollableNode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    @NotNull
    public final Object getNodeKey() {
        return key;
    }

    public static final class Sentinel {}
}
