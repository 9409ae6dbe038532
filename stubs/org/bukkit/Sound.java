// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BASEDRUM, BLOCK_NOTE_BASS, BLOCK_NOTE_HARP, BLOCK_NOTE_HAT, BLOCK_NOTE_SNARE
}
