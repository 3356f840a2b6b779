/*
 * Type with no members, passed as the task object to an EventRunnable at session start.
 */
package app.startup2;

public final class EmptyTaskState {
}
