/*
 * Wraps a Config and exposes it through ConfigProvider. The nested Builder collects options in a
 * MutableConfig, and build turns them into a Config through ConfigFactory.
 */
package app.tasks2;

import capture.ConfigBuilder;

import config.ConfigFactory;
import config.ConfigProvider;
import config.Config;
import config.ConfigValues;
import config.MutableConfig;

import androidx.annotation.NonNull;

public class ConfigImpl implements ConfigProvider {
    public final Config config;

    public ConfigImpl(@NonNull Config config) {
        this.config = config;
    }

    @Override
    @NonNull
    public final Config getConfig() {
        return this.config;
    }

    public static final class Builder implements ConfigBuilder<ConfigImpl> {
        public final MutableConfig builder = MutableConfig.create();

        @Override
        @NonNull
        public final ConfigValues getValues() {
            throw null;
        }

        @NonNull
        public final ConfigImpl build() {
            // Each call makes a new ConfigImpl from the builder's current contents.
            return new ConfigImpl(ConfigFactory.build(this.builder));
        }

        @NonNull
        public static Builder create(@NonNull Config config) {
            Builder builder = new Builder();
            config.addListener(new ListenerAdapter(builder, config));
            return builder;
        }
    }
}
