package app.measurement;

/**
 * Supplies a value when asked.
 */
public interface ValueSupplier {
    Object get();
}
