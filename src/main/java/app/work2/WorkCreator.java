package app.work2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations take the raw input list and must return a non-null work value.
 */
public abstract class WorkCreator {

    // Produces a single work value from the given list of inputs.
    @NotNull
    public abstract androidx.work.b_2 createWork(@NotNull ArrayList args);
}
