package app.lazylist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parent data node that supplies itself as the parent data.
 */
public final class PassThroughModifier extends androidx.compose.ui.g_2.c_2 implements node.ParentDataNode {

    @Override // node.ParentDataNode
    @NotNull
    public final Object modifyParentData(@NotNull androidx.compose.ui.unit.Density density, @Nullable Object parentData) {
        // Ignores the incoming parent data and replaces it with this node.
        return this;
    }
}
