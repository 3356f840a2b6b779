/*
 * Both constructors do nothing, and the int argument is ignored.
 */
package app.io;

public class DefaultConfig {
    public DefaultConfig() {}

    public DefaultConfig(int i) {}
}
