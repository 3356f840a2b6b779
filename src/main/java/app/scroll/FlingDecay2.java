/*
 * Declares two operations on long offsets: map one, and consume one for an int source.
 */
package app.scroll;

public interface FlingDecay2 {

    long map(long offset);

    long consume(int source, long offset);
}
