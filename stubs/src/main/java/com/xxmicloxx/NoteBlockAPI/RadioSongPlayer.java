// Stand-in for NoteBlockAPI's radio song player: one song heard by its listeners wherever they are.
package com.xxmicloxx.NoteBlockAPI;

public class RadioSongPlayer extends SongPlayer {
    public RadioSongPlayer(Song song) {
        super(song);
    }
}
