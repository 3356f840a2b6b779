package app.work2;

import androidx.annotation.NonNull;

/**
 * SUCCESS and IN_PROGRESS are single shared instances, while each Failure carries its own cause.
 */
public interface OperationState {

    // Base type of the operation states.
    abstract class Value {

        // Represents a successful operation.
        public static final class Success extends Value {
            @NonNull
            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        // Represents an in-progress operation.
        public static final class InProgress extends Value {
            @NonNull
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        // Represents a failed operation.
        public static final class Failure extends Value {
            @NonNull
            public final Throwable cause;

            // Create a new FAILURE with the given {@code Throwable} error
            public Failure(@NonNull Throwable cause) {
                this.cause = cause;
            }

            @NonNull
            @Override
            public String toString() {
                // A cause without a message prints as "FAILURE (null)".
                return "FAILURE (" + cause.getMessage() + ")";
            }
        }
    }

    // A successful operation.
    OperationState.Value.Success SUCCESS = new OperationState.Value.Success();

    // An in-progress operation.
    OperationState.Value.InProgress IN_PROGRESS = new OperationState.Value.InProgress();
}
