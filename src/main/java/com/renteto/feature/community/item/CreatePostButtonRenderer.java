package com.renteto.feature.community.item;

/**
 * Holds the placeholder text, id, style and index so the typing placeholder can recompose with the
 * same values.
 */
public final class CreatePostButtonRenderer implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final long id;
    public final int style;
    public final int index;

    public CreatePostButtonRenderer(int style, int index, long id, String text) {
        this.text = text;
        this.id = id;
        this.style = style;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments must be present and of these types; the flags are unboxed before the
        // call.
        return CreatePostButtonKt.invokeTypingPlaceholderText(
            text,
            id,
            style,
            index,
            (i1.Composer) composerArg,
            ((Integer) changedArg).intValue()
        );
    }
}
