package app.tasks2;

import device.ConfigSource;

/**
 * Mutable holder for one ConfigSource; it starts out null.
 */
public final class ConfigHolder {
    public ConfigSource config;
}
