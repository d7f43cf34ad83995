// Stand-in for AnimatedTitle's API: it keeps the animated title each player was last shown and prints it as server output.
package animatedtitle;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import standin.StandInServer;

public final class AnimatedTitleAPI {
    private static final Map<String, String> shown = new HashMap<>();

    private AnimatedTitleAPI() {
    }

    public static void showTitle(Player player, String name) {
        shown.put(player.getName(), name);
        StandInServer.show("[AnimatedTitle] " + player.getName() + ": showing animated title " + name);
    }
}
