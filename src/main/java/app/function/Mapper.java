package app.function;

/**
 * A single-argument function.
 *
 * @param <I> The input type
 * @param <O> The output type
 */
public interface Mapper<I, O> {
    /**
     * Implementations decide how a null input is handled.
     */
    O apply(I input);
}
