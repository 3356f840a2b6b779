/*
 * Recomposition callback that captures every argument of a TextContent.draw call and, when given a
 * composer, calls draw again with the same values. Before they are passed on as changed-flag
 * arguments, both stored masks go through ChangedFlags.update, the first with bit 1 set.
 */
package app.ui.wrappers;

import color.ColorSpec;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import resources.ResourceLoader;
import androidx.compose.runtime.Composer;
import shape.ShapeSpec;
import text.StyledText;
import text.TextStyleSpec;
import updates.ChangedFlags;

public final class ParamForwardingFunction implements Function2 {
    public final androidx.compose.ui.g_2 modifier;
    public final StyledText gestureState;
    public final Function1 onEvent;
    public final boolean enabled;
    public final Map extras;
    public final TextStyleSpec textStyle;
    public final boolean readOnly;
    public final int minLines;
    public final int maxLines;
    public final ResourceLoader.Factory interactionSource;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final Function1 onFocus;
    public final int mask;
    public final int mask2;
    public final int flags;

    public ParamForwardingFunction(androidx.compose.ui.g_2 gVar, StyledText styledText, Function1 function1, boolean z, Map extras, TextStyleSpec textStyleSpec, int i, boolean z2, int i2, int i3, ResourceLoader.Factory factory, ShapeSpec shapeSpec, ColorSpec colorSpec, Function1 function12, int i4, int i5) {
        this.modifier = gVar;
        this.gestureState = styledText;
        this.onEvent = function1;
        this.enabled = z;
        this.extras = extras;
        this.textStyle = textStyleSpec;
        // Parameter i sits between textStyle and readOnly, and invoke passes flags back in that
        // same position, so the draw argument order is kept.
        this.flags = i;
        this.readOnly = z2;
        this.minLines = i2;
        this.maxLines = i3;
        this.interactionSource = factory;
        this.shape = shapeSpec;
        this.colors = colorSpec;
        this.onFocus = function12;
        this.mask = i4;
        this.mask2 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set before the update. For example, a mask of 4 becomes 5, while a mask of 5
        // stays 5.
        int j = ChangedFlags.update(this.mask | 1);
        int j2 = ChangedFlags.update(this.mask2);
        ColorSpec colorSpec = this.colors;
        Function1 function1 = this.onFocus;
        TextContent.draw(this.modifier, this.gestureState, this.onEvent, this.enabled, this.extras, this.textStyle, this.flags, this.readOnly, this.minLines, this.maxLines, this.interactionSource, this.shape, colorSpec, function1, composer, j, j2);
        return Unit.INSTANCE;
    }
}
