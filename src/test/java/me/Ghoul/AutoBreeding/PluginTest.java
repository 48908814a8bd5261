/*
 * Shared base for the plug-in tests. enable starts the update endpoint, points the
 * updatechecker.url property at it, and loads the compiled plug-in into a Server on a per-test
 * temporary plugins folder. stopEndpoint shuts the endpoint after each test. The config helpers
 * read and write the file on disk, never the plug-in's loaded config.
 */
package me.Ghoul.AutoBreeding;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateEndpoint;

/** Loads the plug-in into the stand-in server from plugin.yml, with the update endpoint on loopback. */
abstract class PluginTest {
    @TempDir
    File pluginsFolder;
    HttpServer endpoint;
    Server server;
    Main plugin;

    void enable(Map<String, String> latestVersions) throws Exception {
        // The port is read back from the endpoint rather than fixed.
        endpoint = UpdateEndpoint.start(0, latestVersions);
        // Must be set before the plug-in loads, because updatechecker reads the property inside
        // its scheduled task.
        System.setProperty("updatechecker.url",
                "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/legacy/update.php?resource=");
        // The constructor calls Bukkit.setServer, so each test replaces the static server.
        server = new Server(pluginsFolder);
        // Loads from target/classes, so the plug-in must be compiled before the tests run.
        plugin = (Main) server.loadPlugin(new File("target/classes"));
    }

    void enable() throws Exception {
        enable(Map.of("119205", "1.4"));
    }

    @AfterEach
    void stopEndpoint() {
        // Tests that never call enable leave endpoint null.
        if (endpoint != null) {
            endpoint.stop(0);
        }
    }

    File configFile() {
        return new File(pluginsFolder, "AutoBreeding/config.yml");
    }

    YamlConfiguration configOnDisk() {
        return YamlConfiguration.loadConfiguration(configFile());
    }

    /** Changes config.yml on disk only, as an admin would by hand. */
    void editConfig(String path, Object value) throws Exception {
        YamlConfiguration config = configOnDisk();
        config.set(path, value);
        config.save(configFile());
    }

    static void awaitMessage(CommandSender sender, String message) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, before failing.
        for (int i = 0; i < 100; i++) {
            if (sender.getMessages().contains(message)) {
                return;
            }
            Thread.sleep(50);
        }
        fail("No message \"" + message + "\" in " + sender.getMessages());
    }
}
