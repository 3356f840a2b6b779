/*
 * Exposes one eagerly created shared instance of an otherwise empty class.
 */
package app.defaults;

import org.jetbrains.annotations.NotNull;

public final class Defaults {

    @NotNull
    public final static Defaults instance = new Defaults();




}
