/*
 * Callable whose call delegates to a static method of the nonfatals helper c_2 and returns that
 * result unchanged.
 */
package app.diagnostics;

import java.util.concurrent.Callable;

public final class NonFatalsCollector implements Callable {
    @Override
    public final Object call() {
        return com.instabug.library.diagnostics.nonfatals.c_2.d();
    }
}
