/*
 * Tests the plug-in's feeding of animals by driving a Server instance with console lines. Each
 * test enables the plug-in and joins op player alex. It then places animals and blocks at chosen
 * coordinates and ticks. Finally it compares love() with an exact map of expected love-mode ticks
 * and reads crop ages through age().
 */
package me.Ghoul.AutoBreeding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Animals;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BreedingTest extends PluginTest {

    @BeforeEach
    void enableWithAdmin() throws Exception {
        enable();
        server.execute("join alex op");
    }

    /** Love-mode ticks of each animal, by its type and x. */
    Map<String, Integer> love() {
        // Keys join type and x, so animals in one test must differ in type or x; two equal keys
        // would make toMap throw IllegalStateException.
        return Bukkit.getWorlds().get(0).getEntitiesByClass(Animals.class).stream().collect(Collectors.toMap(
                animal -> animal.getType() + " " + animal.getLocation().getX(), Animals::getLoveModeTicks));
    }

    int age(int x, int z) {
        // Reads only y 64. The cast throws ClassCastException for a block whose material has no
        // maximum age, such as POPPY or AIR, because Block then returns plain BlockData.
        return ((Ageable) Bukkit.getWorlds().get(0).getBlockAt(x, 64, z).getBlockData()).getAge();
    }

    @Test
    void cowEatsTheNearestRipeCropOncePerCooldown() throws Exception {
        server.execute("spawn COW 0.5 64 0.5");
        server.execute("block WHEAT 3 64 0 7");
        server.execute("block WHEAT 1 64 0 7");
        server.execute("spawn PIG 100.5 64 0.5");
        server.execute("block CARROTS 101 64 0 6");

        // The cow at x 0.5 is nearer the wheat at x 1 (0.5 away) than the wheat at x 3 (2.5 away).
        // The pig's carrots are at age 6, below the CARROTS maximum of 7.
        server.execute("tick");
        assertEquals(Map.of("COW 0.5", 600, "PIG 100.5", 0), love());
        // The eaten crop stays wheat and only its age drops to 0; the farther ripe wheat is left
        // at 7.
        assertEquals(Material.WHEAT, Bukkit.getWorlds().get(0).getBlockAt(1, 64, 0).getType());
        assertEquals(0, age(1, 0));
        assertEquals(7, age(3, 0));
        assertEquals(6, age(101, 0));

        // Even after TaskDelay more ticks, the cow must not have eaten the remaining ripe wheat.
        server.execute("tick " + plugin.getConfig().getInt("Auto-Breeding.TaskDelay"));
        assertEquals(7, age(3, 0));
    }

    @Test
    void beeUsesAFlowerAndLeavesIt() throws Exception {
        server.execute("spawn BEE 0.5 64 0.5");
        server.execute("block POPPY 2 65 2");
        server.execute("tick");
        // The poppy sits one block above the bee's feet and must still be there after feeding.
        assertEquals(Map.of("BEE 0.5", 600), love());
        assertEquals(Material.POPPY, Bukkit.getWorlds().get(0).getBlockAt(2, 65, 2).getType());
    }

    @Test
    void disabledTypesAreNotFedAfterReload() throws Exception {
        // editConfig changes only the file, so alex's /ab rl is what the test relies on before
        // spawning.
        editConfig("Breedable.Bee.Enabled", false);
        editConfig("Breedable.Sheep.Enabled", false);
        server.execute("alex /ab rl");
        server.execute("spawn BEE 0.5 64 0.5");
        server.execute("block POPPY 2 64 2");
        server.execute("spawn SHEEP 50.5 64 0.5");
        server.execute("block WHEAT 51 64 0 7");

        server.execute("tick");
        assertEquals(Map.of("BEE 0.5", 0, "SHEEP 50.5", 0), love());
        // The unfed sheep leaves the ripe wheat at age 7.
        assertEquals(7, age(51, 0));
    }

    @Test
    void crowdedAnimalsAreNotFedOnceMobCountIsReloaded() throws Exception {
        server.execute("spawn CHICKEN 0.5 64 0.5");
        server.execute("spawn CHICKEN 2.5 64 0.5");
        server.execute("block WHEAT 1 64 1 7");
        server.execute("block WHEAT 2 64 1 7");
        // Two chickens 2 blocks apart count as crowded once MobCount is 1. The file is edited
        // after spawning, but the change only reaches the plug-in with the reload.
        editConfig("Auto-Breeding.MobCount", 1);
        server.execute("alex /ab rl");

        server.execute("tick");
        assertEquals(Map.of("CHICKEN 0.5", 0, "CHICKEN 2.5", 0), love());
    }
}
