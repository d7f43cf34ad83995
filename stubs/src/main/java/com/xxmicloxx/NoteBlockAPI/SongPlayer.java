// Stand-in for NoteBlockAPI's song player: it keeps its listeners and prints each change as server output.
package com.xxmicloxx.NoteBlockAPI;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

import standin.StandInServer;

public abstract class SongPlayer {
    private final Song song;
    private final Set<String> listeners = new LinkedHashSet<>();

    protected SongPlayer(Song song) {
        this.song = song;
    }

    public void addPlayer(Player player) {
        if (listeners.add(player.getName())) {
            StandInServer.show("[NoteBlockAPI] " + player.getName() + " listens to " + song.getTitle());
        }
    }

    public void removePlayer(Player player) {
        if (listeners.remove(player.getName())) {
            StandInServer.show("[NoteBlockAPI] " + player.getName() + " stops listening to " + song.getTitle());
        }
    }

    /**
     * Only prints a line here, unlike NoteBlockAPI, where playing sends the song's notes to
     * listeners.
     */
    public void setPlaying(boolean playing) {
        StandInServer.show("[NoteBlockAPI] " + song.getTitle() + (playing ? " plays" : " stops") + " for " + listeners);
    }
}
