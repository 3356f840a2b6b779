/*
 * Pairs an untyped item list with a fixed capacity value of 128.
 */
package app.analytics2;

import java.util.ArrayList;

public final class BoundedQueue {
    public final ArrayList items = new ArrayList();
    public final int capacity = 128;
}
