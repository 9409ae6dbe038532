// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

public enum Material {
    NOTE_BLOCK, STAINED_GLASS_PANE, SKULL_ITEM, STONE
}
