// Stand-in for the Bukkit server: the state of a block that grows, such as a crop.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    private int age;

    public Ageable(Material material, int age) {
        super(material);
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    /**
     * Unlike Bukkit, any age is accepted.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public int getMaximumAge() {
        return getMaterial().getMaximumAge();
    }
}
