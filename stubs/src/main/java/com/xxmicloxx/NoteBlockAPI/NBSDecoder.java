// Stand-in for NoteBlockAPI's song file reader: it reads the file whole and names the song after it.
package com.xxmicloxx.NoteBlockAPI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class NBSDecoder {
    private NBSDecoder() {
    }

    public static Song parse(File file) {
        try {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            return new Song(dot > 0 ? name.substring(0, dot) : name, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
