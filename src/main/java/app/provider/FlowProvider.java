/*
 * Contract for objects that expose a DataFlow of unspecified element type.
 */
package app.provider;

import flow.DataFlow;

import org.jetbrains.annotations.NotNull;

public interface FlowProvider {
    @NotNull
    DataFlow<?> getFlow();
}
