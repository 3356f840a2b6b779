/*
 * Holds one mutable ConfigSource reference and has no behavior of its own.
 */
package app.tasks2;

import app.config.ConfigSource;

public final class ConfigHolder {
    public ConfigSource config;
}
