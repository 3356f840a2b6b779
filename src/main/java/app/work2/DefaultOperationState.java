/*
 * Empty OperationState implementation that adds nothing beyond the interface's shared constants.
 */
package app.work2;

public final class DefaultOperationState implements OperationState {
}
