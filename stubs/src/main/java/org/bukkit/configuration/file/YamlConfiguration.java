// Stand-in for the Bukkit server: a configuration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

public class YamlConfiguration extends FileConfiguration {

    /** Loads the file if it exists; otherwise the configuration starts empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException e) {
                // Bukkit only logs this; this stub throws.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return new YamlConfigurationOptions(this);
    }
}
