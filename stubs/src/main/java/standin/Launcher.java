// Start of the stand-in server: it loads the plugins/*.jar of its working folder, ticks 20 times
// a second and takes typed lines from standard input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        List<String> plugins = new ArrayList<>();
        Map<String, Integer> servers = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--plugins")) {
                plugins.addAll(Arrays.asList(args[i + 1].split(",")));
            } else if (args[i].equals("--servers")) {
                for (String entry : args[i + 1].split(",")) {
                    String[] pair = entry.split("=");
                    servers.put(pair[0], Integer.parseInt(pair[1]));
                }
            }
        }
        StandInServer server = new StandInServer(plugins, servers);
        // Jars load in the order listFiles gives, which is not specified, and depend or softdepend
        // entries are not read, unlike Bukkit, which orders plugins by them.
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Launcher.class.getClassLoader()));
        }
        server.enablePlugins();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        ticker.shutdown();
        ticker.awaitTermination(1, TimeUnit.SECONDS);
        server.disablePlugins();
        System.exit(0);
    }

    private static void run(StandInServer server, String line) {
        String[] words = line.split(" ", 4);
        if (words[0].equals("join") && words.length == 2) {
            server.join(words[1]);
        } else if (words[0].equals("op") && words.length == 2 && player(server, words[1]) != null) {
            player(server, words[1]).setOp(true);
        } else if (words[0].equals("condition") && words.length == 4 && player(server, words[1]) != null) {
            synchronized (server) {
                server.getProxy().condition(player(server, words[1]), words[2], words[3]);
            }
        } else if (line.startsWith("console: /")) {
            server.dispatch(server.getConsoleSender(), line.substring("console: /".length()));
        } else if (line.contains(": /") && player(server, line.substring(0, line.indexOf(": /"))) != null) {
            server.dispatch(player(server, line.substring(0, line.indexOf(": /"))), line.substring(line.indexOf(": /") + 3));
        } else if (!line.isEmpty()) {
            System.out.println("[server] not understood (or no such player): " + line);
        }
    }

    private static Player player(StandInServer server, String name) {
        return server.getPlayerExact(name);
    }
}
