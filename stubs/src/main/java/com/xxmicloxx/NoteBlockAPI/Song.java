// Stand-in for NoteBlockAPI's song: its title.
package com.xxmicloxx.NoteBlockAPI;

public class Song {
    private final String title;

    public Song(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
