// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private boolean sneaking;
    private Inventory openInventory;

    public Player(String name, Location location, String... permissions) {
        super(location);
        this.name = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    /**
     * Only the names given at construction count; Bukkit also grants permissions by their
     * defaults, such as to operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            StringBuilder text = new StringBuilder("[" + name + "] ");
            StringBuilder events = new StringBuilder();
            for (BaseComponent component : components) {
                text.append(component.toPlainText());
                if (component.getHoverEvent() != null) {
                    events.append(" {hover: ").append(BaseComponent.toPlainText(component.getHoverEvent().getValue())).append('}');
                }
                if (component.getClickEvent() != null) {
                    events.append(" {click ").append(component.getClickEvent().getAction()).append(": ")
                            .append(component.getClickEvent().getValue()).append('}');
                }
            }
            System.out.println(text.append(events));
        }
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opens " + inventory.getName());
    }

    /**
     * Null until openInventory runs; Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void playNote(Location location, Instrument instrument, Note note) {
        System.out.println(name + " hears " + instrument + " note " + note.getId());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }
}
