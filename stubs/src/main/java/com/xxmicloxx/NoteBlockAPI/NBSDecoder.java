// Stand-in for NoteBlockAPI's song file reader: it names the song after the file, where the file can be read.
package com.xxmicloxx.NoteBlockAPI;

import java.io.File;

public final class NBSDecoder {
    private NBSDecoder() {
    }

    public static Song parse(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return file.canRead() ? new Song(dot > 0 ? name.substring(0, dot) : name) : null;
    }
}
