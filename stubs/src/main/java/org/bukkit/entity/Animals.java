// Stand-in for the Bukkit server: an animal, adult or baby, which can be put into love mode.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends LivingEntity {
    private boolean adult = true;
    private int loveModeTicks;

    public Animals(EntityType type, Location location) {
        super(type, location);
    }

    public boolean isAdult() {
        return adult;
    }

    public void setBaby() {
        this.adult = false;
    }

    public int getLoveModeTicks() {
        return loveModeTicks;
    }

    public void setLoveModeTicks(int ticks) {
        this.loveModeTicks = ticks;
    }

    @Override
    public String toString() {
        return super.toString() + (adult ? "" : " baby") + " love " + loveModeTicks;
    }
}
