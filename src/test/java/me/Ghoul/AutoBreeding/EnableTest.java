/*
 * Checks what enabling does: the console banner, config.yml written with positive numbers and
 * every animal enabled, and the bStats config. It also checks the three outcomes of the update
 * check against a loopback endpoint that answers per resource id. The check runs through
 * runTaskAsynchronously, so its messages are polled with awaitMessage.
 */
package me.Ghoul.AutoBreeding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

    @Test
    void enablingPrintsTheBannerAndWritesConfigAndMetricsConfig() throws Exception {
        enable();

        assertTrue(server.getConsoleSender().getMessages().contains("[AB]AutoBreeding: Was Enabled!"));
        YamlConfiguration config = configOnDisk();
        for (String key : List.of("Cooldown", "TaskDelay", "RadiusCheck", "MobCount")) {
            assertTrue(config.getInt("Auto-Breeding." + key) > 0, key);
        }
        for (String animal : List.of("Pig", "Cow", "Sheep", "Chicken", "MooshroomCow", "Bee", "Fox")) {
            assertTrue(config.getBoolean("Breedable." + animal + ".Enabled"), animal);
        }
        assertTrue(YamlConfiguration.loadConfiguration(new File(pluginsFolder, "bStats/config.yml")).isSet("serverUuid"));
    }

    @Test
    void theSameVersionIsUpToDate() throws Exception {
        // The endpoint answers 1.4 for resource 119205, and that answer must be reported as up to
        // date, as enable() uses by default.
        enable(Map.of("119205", "1.4"));
        awaitMessage(server.getConsoleSender(), "[AB] [SUCCESS] AutoBreeding Is Up To Date!");
    }

    @Test
    void anotherVersionIsOutOfDate() throws Exception {
        enable(Map.of("119205", "1.5"));
        awaitMessage(server.getConsoleSender(), "[AB] [ERROR] AutoBreeding Is Out Of Date! Please Update");
    }

    @Test
    void aFailedCheckOnlyLogsAWarning() throws Exception {
        CompletableFuture<LogRecord> warning = new CompletableFuture<>();
        Logger logger = Logger.getLogger("AutoBreeding");
        // complete returns true only for the first record, so only that record passes the filter
        // and later ones are dropped.
        logger.setFilter(record -> warning.complete(record));
        try {
            // With no versions served, the test expects the check to fail.
            enable(Map.of());
            assertEquals(Level.WARNING, warning.get(5, TimeUnit.SECONDS).getLevel());
        } finally {
            // Logger.getLogger returns the shared named logger, which outlives the test, so the
            // filter must be removed even if the wait fails.
            logger.setFilter(null);
        }
        // A failed check must send neither the up-to-date nor the out-of-date message.
        assertFalse(server.getConsoleSender().getMessages().stream().anyMatch(m -> m.contains("Date")));
    }
}
