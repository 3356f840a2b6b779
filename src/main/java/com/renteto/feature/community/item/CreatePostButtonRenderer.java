package com.renteto.feature.community.item;

public final class CreatePostButtonRenderer implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final long id;
    public final int style;
    public final int index;

    /**
     * The arguments run style, index, id, text, which is the reverse of the field order.
     */
    public CreatePostButtonRenderer(int style, int index, long id, String text) {
        this.text = text;
        this.id = id;
        this.style = style;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The passed flags go unused: bit 0 is set on the captured flags before they go through
        // updateChangedFlags.
        CreatePostButtonKt.TypingPlaceholderText(
            text,
            id,
            (androidx.compose.runtime.Composer) composerArg,
            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(style | 1),
            index
        );
        return kotlin.Unit.INSTANCE;
    }
}
