// Stand-in for AnimatedNames's API: it keeps the name animation each player was last shown and prints it as server output.
package animatednames;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import standin.StandInServer;

public final class AnimatedNamesAPI {
    private static final Map<String, String> shown = new HashMap<>();

    private AnimatedNamesAPI() {
    }

    public static void showAnimation(Player player, String name) {
        shown.put(player.getName(), name);
        StandInServer.show("[AnimatedNames] " + player.getName() + ": showing name animation " + name);
    }
}
