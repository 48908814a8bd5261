// Stand-in for the Bukkit server: a living entity in a world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;

public class LivingEntity {
    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private final Location location;

    public LivingEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    /** A copy, so that moving it leaves the entity where it is. */
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    /** The other entities within the given distance on each axis. */
    public List<LivingEntity> getNearbyEntities(double x, double y, double z) {
        // Only living entities are returned here; Bukkit returns every nearby entity.
        return location.getWorld().getEntitiesByClass(LivingEntity.class).stream()
                .filter(other -> other != this
                        && Math.abs(other.location.getX() - location.getX()) <= x
                        && Math.abs(other.location.getY() - location.getY()) <= y
                        && Math.abs(other.location.getZ() - location.getZ()) <= z)
                .collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return type + " " + uniqueId + " " + location;
    }
}
