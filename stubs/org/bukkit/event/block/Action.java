// Stand-in for the Bukkit server API, not the real server.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
