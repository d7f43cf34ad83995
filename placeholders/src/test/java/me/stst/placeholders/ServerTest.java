package me.stst.placeholders;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.entity.Player;

import standin.StandInServer;

/** Loads the plug-in from its plugin.yml on the stand-in server, in the working folder target/work. */
abstract class ServerTest {
    static StandInServer server;
    static Player steve;

    /** Empties the server's plugins folder and writes the given files, path then text. */
    static void files(String... pathsAndTexts) throws IOException {
        File plugins = new File("plugins");
        if (plugins.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(plugins.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            write(pathsAndTexts[i], pathsAndTexts[i + 1]);
        }
    }

    static void write(String path, String text) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Starts the server with the other plugins it reports as enabled, Steve an op online. */
    static void start(String... plugins) throws Exception {
        server = new StandInServer(List.of(plugins), Map.of("lobby", 3, "survival", 5));
        steve = server.join("Steve");
        steve.setOp(true);
        server.loadPlugin(ServerTest.class.getClassLoader());
        server.enablePlugins();
    }

    static String run(Player player, String command) {
        server.dispatch(player, command);
        return last(player.getMessages());
    }

    static String parse(String text) {
        return run(steve, "actionapi parse " + text);
    }

    static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    static int processors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
