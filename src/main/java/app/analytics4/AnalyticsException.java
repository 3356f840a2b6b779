/*
 * Unchecked exception that carries only a message string.
 */
package app.analytics4;

public final class AnalyticsException extends RuntimeException {
  public AnalyticsException(String message) {
    super(message);
  }
}
