// Stand-in for the Bukkit server: the base of a plug-in, with its plugin.yml, its data folder
// plugins/<name>/ and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description =
            new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Logger logger = Logger.getLogger(description.getName());
    private FileConfiguration config;
    private boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Called by the server: marks the plug-in enabled or not, then calls onEnable or onDisable. */
    public final void setEnabled(boolean enabled) {
        // Runs onEnable or onDisable even when the state does not change, where Bukkit does
        // nothing in that case.
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    public final String getName() {
        return description.getName();
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Loads only the file, where Bukkit also sets the jar's config.yml as the defaults.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    /** Copies the jar's config.yml into the data folder, unless one is there already. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(resource, configFile.toPath());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
        }
    }
}
