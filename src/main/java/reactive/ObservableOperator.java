/*
 * Abstract operator that works by applying itself to a supplied Pipeline.Stage.
 */
package reactive;

import pipelines.Pipeline;

public abstract class ObservableOperator {
    public abstract void apply(Pipeline.Stage stage);
}
