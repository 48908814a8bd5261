// Stand-in for the Bukkit server: how a configuration is saved.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final FileConfiguration config;

    YamlConfigurationOptions(FileConfiguration config) {
        this.config = config;
    }

    public YamlConfigurationOptions header(String header) {
        config.header = header;
        return this;
    }

    /** With true, save writes the defaults that are not set. */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        config.copyDefaults = copyDefaults;
        return this;
    }
}
