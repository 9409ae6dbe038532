// Stand-in for the Bukkit server API, not the real server.
package org.bukkit;

public class Note {
    private final int id;

    public Note(int id) {
        // A note block has 25 pitches.
        if (id < 0 || id > 24) {
            throw new IllegalArgumentException("note id must be 0 to 24: " + id);
        }
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
