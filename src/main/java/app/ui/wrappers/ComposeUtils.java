/*
 * Declares an empty, final class with no members.
 */
package app.ui.wrappers;

public final class ComposeUtils {}
