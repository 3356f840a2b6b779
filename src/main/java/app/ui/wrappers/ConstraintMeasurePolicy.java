/*
 * Stateless measure policy shared through INSTANCE. It never reads the measurables list. It takes
 * the width and height out of the packed constraints j and returns the scope's k1 result built
 * from them and the shared PLACEMENT_BLOCK.
 */
package app.ui.wrappers;

import java.util.List;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.unit.Constraints;

public final class ConstraintMeasurePolicy implements MeasurePolicy {

    @NotNull
    public static final ConstraintMeasurePolicy INSTANCE = new ConstraintMeasurePolicy();

    @NotNull
    public static final PlacementBlock PLACEMENT_BLOCK = new PlacementBlock(0);

    @Override
    @NotNull
    public final MeasureResult measure_3p2s80s(@NotNull androidx.compose.ui.layout.o_2 scope, @NotNull List<? extends Measurable> list, long j) {
        return androidx.compose.ui.layout.o_2.k1(scope, Constraints.width(j), Constraints.height(j), PLACEMENT_BLOCK);
    }
}
