// Stand-in for NoteBlockAPI's song: its title and its data as read from its file.
package com.xxmicloxx.NoteBlockAPI;

public class Song {
    private final String title;
    private final byte[] data;

    public Song(String title, byte[] data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }
}
