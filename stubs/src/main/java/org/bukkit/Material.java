// Stand-in for the Bukkit server: the materials the plug-in names; crops know their maximum age.
package org.bukkit;

public enum Material {
    AIR, WHEAT(7), CARROTS(7), SWEET_BERRY_BUSH(3),
    DANDELION, POPPY, BLUE_ORCHID, ALLIUM, AZURE_BLUET, RED_TULIP, ORANGE_TULIP, WHITE_TULIP,
    PINK_TULIP, OXEYE_DAISY, CORNFLOWER, LILY_OF_THE_VALLEY, SUNFLOWER, LILAC, ROSE_BUSH, PEONY,
    PORKCHOP, BEEF, WHITE_WOOL, FEATHER, RED_MUSHROOM, HONEYCOMB, SWEET_BERRIES, PAPER, BARRIER;

    private final int maximumAge;

    Material() {
        this(0);
    }

    Material(int maximumAge) {
        this.maximumAge = maximumAge;
    }

    /**
     * Bukkit's Material has no such method; Ageable has it.
     */
    public int getMaximumAge() {
        return maximumAge;
    }
}
