// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return entities;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("particle " + particle + " at " + location);
    }

    /**
     * Prints a line; Bukkit spawns an Item and returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        System.out.println("dropped " + item.getAmount() + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " at " + location);
    }
}
