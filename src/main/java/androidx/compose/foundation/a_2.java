/*
 * Appends background elements to a modifier chain. One variant paints a brush over a rectangle.
 * Another paints a solid color in a shape the caller chooses. The rectangle color shortcut goes
 * through that color variant.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Brush;
import app.graphics.Indication;
import androidx.compose.ui.graphics.Shape;

import app.ui.PointerInputModifiers;

import org.jetbrains.annotations.NotNull;

public final class a_2 {
    public static androidx.compose.ui.g_2 a(androidx.compose.ui.g_2 modifier, Brush brush) {
        Indication.RectangleShapeDefault rectangleShapeDefault = Indication.RECTANGLE_SHAPE;
        // The color slot is 0L because the brush supplies the paint.
        return modifier.m(new BackgroundElement(0L, brush, 1.0f, rectangleShapeDefault, PointerInputModifiers.DEFAULT, 1));
    }

    @NotNull
    public static final androidx.compose.ui.g_2 b(@NotNull androidx.compose.ui.g_2 modifier, long color, @NotNull Shape shape) {
        // The brush is null because the color supplies the paint.
        return modifier.m(new BackgroundElement(color, null, 1.0f, shape, PointerInputModifiers.DEFAULT, 2));
    }

    /**
     * The color comes before the modifier here, the reverse of b's argument order.
     */
    public static androidx.compose.ui.g_2 c(long color, androidx.compose.ui.g_2 modifier) {
        return b(modifier, color, Indication.RECTANGLE_SHAPE);
    }
}
