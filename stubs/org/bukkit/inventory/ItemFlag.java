// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
