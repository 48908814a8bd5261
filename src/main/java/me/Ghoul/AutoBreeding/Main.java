/*
 * Runs a repeating task that walks every animal in every loaded world and puts adults into love
 * mode when a fully grown matching crop, or for bees any listed flower, lies within five blocks.
 * Feeding a crop animal resets that crop's age to zero, and every feeding records the animal in a
 * per-UUID cooldown map that canBreed checks on later passes. Animals are skipped when too many of
 * their own type are nearby, with the radius and limit taken from the config. onEnable must save
 * the default config and load values before building the food map and starting the task, because
 * the task period is read only once, when it is scheduled. The /ab command reloads the config or
 * opens the GUI menu.
 */
package me.Ghoul.AutoBreeding;

import Utils.GUIMenu;
import org.bstats.bukkit.Metrics;
import Utils.updatechecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    /**
     * Maps an enabled animal type to the crop block it eats; only enabled types get a key, and the
     * bee key holds null because bees are matched against beeFlowerSet instead.
     */
    private final Map<EntityType, Material> animalFoodMap = new HashMap<>();
    /**
     * Holds the time in milliseconds when each animal was last fed; canBreed removes an entry only
     * after its cooldown has run out.
     */
    private final Map<UUID, Long> breedingCooldowns = new HashMap<>();
    /**
     * Cooldown in milliseconds; with 0 an animal can be fed again on the very next pass, because
     * the elapsed time is never below 0.
     */
    private long cooldownTime;
    private int taskDelay;
    private int radiusCheck;
    private int mobCount;
    /**
     * Used as the leading tag for console and chat messages, including from onCommand through
     * Main.prefix.
     */
    public static String prefix = ChatColor.WHITE + "[" + ChatColor.GOLD + "AB" + ChatColor.WHITE + "]";
    /**
     * Only printed at startup; the update check compares the plugin description version, not this
     * field.
     */
    public double version = 1.4;

    // Flower types that count as bee food
    private final Set<Material> beeFlowerSet = new HashSet<>(Arrays.asList(
            Material.DANDELION, Material.POPPY, Material.BLUE_ORCHID, Material.ALLIUM,
            Material.AZURE_BLUET, Material.RED_TULIP, Material.ORANGE_TULIP, Material.WHITE_TULIP,
            Material.PINK_TULIP, Material.OXEYE_DAISY, Material.CORNFLOWER, Material.LILY_OF_THE_VALLEY,
            Material.SUNFLOWER, Material.LILAC, Material.ROSE_BUSH, Material.PEONY
    ));

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "[-------------------------]");
        Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.AQUA + this.getName() + ": " + ChatColor.GOLD + "Was Enabled!");
        Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.AQUA + "Plugin Version: " + ChatColor.GOLD + this.version);
        Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.AQUA + "Author: " + ChatColor.GOLD + "ExampleAuthor");
        Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "[-------------------------]");
        saveDefaultConfig();
        loadConfigValues();
        new GUIMenu(this);
        addAnimals();
        startAnimalBreedingTask();
        final int pluginId = 23258;
        new Metrics(this, pluginId);
        // The callback compares the fetched version string case-insensitively with the plugin
        // description version, and any mismatch is reported as out of date.
        new updatechecker(this, 119205).getVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "[---------------------------]");
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.AQUA + " ");
                Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.GRAY + "[" + ChatColor.GREEN + "SUCCESS" + ChatColor.GRAY + "] " + ChatColor.GOLD + this.getName() + ChatColor.AQUA + " Is Up To Date!");
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.AQUA + " ");
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "[---------------------------]");
            } else {
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "[---------------------------]");
                Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.GRAY + "[" + ChatColor.RED + "ERROR" + ChatColor.GRAY + "] " + ChatColor.GOLD + this.getName() + ChatColor.AQUA + " Is Out Of Date! Please Update");
                Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "[---------------------------]");
            }
        });
    }

    /**
     * Offers both subcommands for the first argument whatever the sender typed or is allowed to
     * run; returning null elsewhere leaves completion to the server's default.
     */
    public List<String> onTabComplete(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (args.length == 1) {
            final List<String> completions = new ArrayList<String>();
            completions.add("rl");
            completions.add("gui");
            return completions;
        }
        return null;
    }

    /**
     * Console senders are refused before any argument is read, and returning false for unmatched
     * input makes Bukkit show the command's usage.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only Players Can Send This Command!");
            return true;
        }
        Player p = (Player) sender;
        if (args.length == 0) {
            if (cmd.getName().equalsIgnoreCase("ab")) {
                sender.sendMessage(Main.prefix + " " + ChatColor.GREEN + "Use /Help For More Info!");
            }
            return true;
        }
        // Without the ab.admin permission the rl argument falls through to the final return false,
        // and a successful reload sends no confirmation message.
        if (args.length == 1 && args[0].equalsIgnoreCase("rl") && p.hasPermission("ab.admin")) {
            this.reloadConfigAndAnimalFoodMap();
            return true;
        }
        // No permission is checked before the GUI opens.
        if (args.length == 1 && args[0].equalsIgnoreCase("gui")) {
            GUIMenu.openGUI(p);
            return true;
        }
        return false;
    }

    public void loadConfigValues() {
        FileConfiguration config = getConfig();
        
        // Load values from the config
        int cooldownMinutes = config.getInt("Auto-Breeding.Cooldown");
        // For example, 5 minutes gives 5 * 60 * 1000 = 300000 ms; the product is computed as an
        // int and only then widened to long.
        this.cooldownTime = cooldownMinutes * 60 * 1000; // Convert to milliseconds
        // TaskDelay is in ticks and is used only when the task is scheduled in onEnable, so a
        // reload keeps the old period.
        this.taskDelay = config.getInt("Auto-Breeding.TaskDelay");
        // RadiusCheck is the half-width of the box passed to getNearbyEntities, and MobCount is
        // the count at which an animal is skipped, so 0 skips every animal.
        this.radiusCheck = config.getInt("Auto-Breeding.RadiusCheck");
        this.mobCount = config.getInt("Auto-Breeding.MobCount");
    }

    /**
     * Adds to the map without clearing it, so it is meant for the single call in onEnable.
     */
    private void addAnimals() {
        if (this.getConfig().getBoolean("Breedable.Cow.Enabled")) {
            this.animalFoodMap.put(EntityType.COW, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")) {
            this.animalFoodMap.put(EntityType.MUSHROOM_COW, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Sheep.Enabled")) {
            this.animalFoodMap.put(EntityType.SHEEP, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Pig.Enabled")) {
            this.animalFoodMap.put(EntityType.PIG, Material.CARROTS);
        }
        if (this.getConfig().getBoolean("Breedable.Chicken.Enabled")) {
            this.animalFoodMap.put(EntityType.CHICKEN, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Fox.Enabled")) {
            this.animalFoodMap.put(EntityType.FOX, Material.SWEET_BERRY_BUSH);
        }
        if (this.getConfig().getBoolean("Breedable.Bee.Enabled")) {
            this.animalFoodMap.put(EntityType.BEE, null);
        }
    }

    /**
     * Rebuilds the food map from the reloaded config and reads the timing values again. Existing
     * cooldowns are kept.
     */
    public void reloadConfigAndAnimalFoodMap() {
        // The file must be reread before loadConfigValues, and clearing the map removes types that
        // were turned off.
        this.reloadConfig();
        this.loadConfigValues();
        this.animalFoodMap.clear();
        
        if (this.getConfig().getBoolean("Breedable.Cow.Enabled")) {
            this.animalFoodMap.put(EntityType.COW, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Sheep.Enabled")) {
            this.animalFoodMap.put(EntityType.SHEEP, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Pig.Enabled")) {
            this.animalFoodMap.put(EntityType.PIG, Material.CARROTS);
        }
        if (this.getConfig().getBoolean("Breedable.Chicken.Enabled")) {
            this.animalFoodMap.put(EntityType.CHICKEN, Material.WHEAT);
        }
        if (this.getConfig().getBoolean("Breedable.Fox.Enabled")) {
            this.animalFoodMap.put(EntityType.FOX, Material.SWEET_BERRY_BUSH);
        }
        if (this.getConfig().getBoolean("Breedable.Bee.Enabled")) {
            this.animalFoodMap.put(EntityType.BEE, null);
        }
        if (this.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")) {
            this.animalFoodMap.put(EntityType.MUSHROOM_COW, Material.WHEAT);
        }
    }

    private void startAnimalBreedingTask() {
        (new BukkitRunnable() {
            public void run() {
                // runTaskTimer runs this on the main server thread, so each pass scans every
                // animal in all worlds within one tick.
                Bukkit.getWorlds().forEach(world -> world.getEntitiesByClass(Animals.class).forEach(animal -> {
                    if (!(animal instanceof LivingEntity)) {
                        return;
                    }
                    // Skip when too many of the same type are already nearby
                    if (getNearbyEntityCount(animal, radiusCheck) >= mobCount) {
                        return;
                    }
                    // Babies cannot breed, so they are left and the food stays
                    if (canBreed(animal) && animal.isAdult()) {
                        // Bees have a null food entry, so enabled bees are matched against flowers
                        // instead of crops; a disabled bee finds no food below, like other types.
                        if (animal.getType() == EntityType.BEE && animalFoodMap.containsKey(EntityType.BEE)) {
                            Block nearestFlower = findNearestFullyGrownFlower(animal);
                            if (nearestFlower != null) {
                                feedBee(animal, nearestFlower);
                            }
                        } else {
                            // For a type with no map entry this is null; no block's type equals
                            // null, so no crop is found and the animal is never fed.
                            Material requiredFood = getRequiredFood(animal);
                            Block nearestCrop = findNearestFullyGrownCrop(animal, requiredFood);
                            if (nearestCrop != null) {
                                feedAnimal(animal, nearestCrop);
                            }
                        }
                    }
                }));
            }
        }).runTaskTimer(this, 0L, taskDelay);
    }

    /**
     * The box spans radius blocks in each direction, so a radius of 8 checks a 16 by 16 by 16
     * area; the stream count is cast from long to int.
     */
    private int getNearbyEntityCount(Animals animal, int radius) {
        return (int) animal.getNearbyEntities(radius, radius, radius)
                .stream()
                .filter(e -> e.getType() == animal.getType())
                .count();
    }

    /**
     * With a 300000 ms cooldown and a feeding at time t, a check at t + 200000 returns false,
     * while a check at t + 300000 removes the entry and returns true.
     */
    private boolean canBreed(Animals animal) {
        UUID animalId = animal.getUniqueId();
        if (this.breedingCooldowns.containsKey(animalId)) {
            long lastBreedTime = this.breedingCooldowns.get(animalId);
            if (System.currentTimeMillis() - lastBreedTime < cooldownTime) {
                return false;
            }
            this.breedingCooldowns.remove(animalId);
        }
        return true;
    }

    /**
     * Scans an 11 by 11 by 11 cube of 1331 blocks offset from the animal's location and checks
     * only membership in beeFlowerSet, without testing any growth stage; on equal distances the
     * first block found is kept.
     */
    private Block findNearestFullyGrownFlower(Animals animal) {
        int radius = 5;
        Block nearestFlower = null;
        double closestDistance = Double.MAX_VALUE;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    Block block = animal.getLocation().add(x, y, z).getBlock();
                    if (beeFlowerSet.contains(block.getType())) {
                        // Distance is measured from the animal's exact position to the block's
                        // corner location.
                        double distance = animal.getLocation().distance(block.getLocation());
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            nearestFlower = block;
                        }
                    }
                }
            }
        }

        return nearestFlower;
    }

    /**
     * 600 ticks of love mode is 30 seconds at 20 ticks per second.
     */
    private void feedBee(Animals animal, Block flower) {
        // The flower is left untouched; only love mode and the cooldown are set
        animal.setLoveModeTicks(600);
        this.breedingCooldowns.put(animal.getUniqueId(), System.currentTimeMillis());
    }

    /**
     * Uses the same 1331-block cube and nearest-distance rule as the flower search, but each block
     * must pass isFullyGrownCrop.
     */
    private Block findNearestFullyGrownCrop(Animals animal, Material requiredFood) {
        int radius = 5;
        Block nearestCrop = null;
        double closestDistance = Double.MAX_VALUE;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    Block block = animal.getLocation().add(x, y, z).getBlock();
                    if (this.isFullyGrownCrop(block, requiredFood)) {
                        double distance = animal.getLocation().distance(block.getLocation());
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            nearestCrop = block;
                        }
                    }
                }
            }
        }

        return nearestCrop;
    }

    /**
     * The cast to block-data Ageable runs only after the type matches, and each material in the
     * food map is an ageable crop block; wheat, for example, counts only at its maximum age of 7.
     */
    private boolean isFullyGrownCrop(Block block, Material requiredFood) {
        if (block.getType() == requiredFood) {
            Ageable ageable = (Ageable) block.getBlockData();
            return ageable.getAge() == ageable.getMaximumAge();
        }
        return false;
    }

    /**
     * Resetting the age to 0 makes the crop regrow before it can feed another animal, and the
     * change takes effect only once the data is written back with setBlockData.
     */
    private void feedAnimal(Animals animal, Block crop) {
        animal.setLoveModeTicks(600);
        Ageable ageable = (Ageable) crop.getBlockData();
        ageable.setAge(0);
        crop.setBlockData(ageable);
        this.breedingCooldowns.put(animal.getUniqueId(), System.currentTimeMillis());
    }

    /**
     * Returns null for bees and for any type without an entry, which findNearestFullyGrownCrop
     * then never matches.
     */
    private Material getRequiredFood(Animals animal) {
        return this.animalFoodMap.get(animal.getType());
    }
}
