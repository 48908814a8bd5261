package Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Fetches the latest version of a resource from the update endpoint, off the server thread. The
 * URL up to the id is the system property updatechecker.url, so a test can point it elsewhere.
 */
public class updatechecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public updatechecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /** Hands the version text to the consumer; on failure only a warning is logged. */
    public void getVersion(final Consumer<String> consumer) {
        // The consumer is called on the asynchronous task's thread, not on the server thread.
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            // The property must end exactly where the resource id is appended.
            String url = System.getProperty("updatechecker.url", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId;
            try (InputStream inputStream = new URL(url).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    // Only the first whitespace-separated token is passed on; an empty response
                    // calls nothing and logs nothing.
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().warning("Unable to check for updates: " + exception);
            }
        });
    }
}
