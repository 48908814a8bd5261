// Stand-in for the Bukkit server: a world of animals and blocks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
    private final List<LivingEntity> entities = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new LinkedHashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public Collection<Block> getBlocks() {
        return blocks.values();
    }

    public LivingEntity spawnEntity(Location location, EntityType type) {
        // Every type becomes an Animals here, unlike Bukkit, which spawns the entity class
        // matching the type.
        LivingEntity entity = new Animals(type, location);
        entities.add(entity);
        return entity;
    }

    public <T> Collection<T> getEntitiesByClass(Class<T> cls) {
        return entities.stream().filter(cls::isInstance).map(cls::cast).collect(Collectors.toList());
    }
}
