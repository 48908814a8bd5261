// Stand-in for the Bukkit server: a loaded plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    PluginDescriptionFile getDescription();

    Logger getLogger();
}
