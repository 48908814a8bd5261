// Stand-in for the Bukkit server: one block of a world, with its material and growth age.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private int age;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        this.age = 0;
    }

    /** A copy of the block's state, as the server hands out; setBlockData writes it back. */
    public BlockData getBlockData() {
        return type.getMaximumAge() > 0 ? new Ageable(type, age) : new BlockData(type);
    }

    public void setBlockData(BlockData data) {
        this.type = data.getMaterial();
        this.age = data instanceof Ageable ? ((Ageable) data).getAge() : 0;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        return type + " " + x + " " + y + " " + z + " age " + age;
    }
}
