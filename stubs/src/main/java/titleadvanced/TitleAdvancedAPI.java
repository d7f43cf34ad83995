// Stand-in for TitleAdvanced's API: it keeps the title each player was last shown and prints it as server output.
package titleadvanced;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import standin.StandInServer;

public final class TitleAdvancedAPI {
    private static final Map<String, String> shown = new HashMap<>();

    private TitleAdvancedAPI() {
    }

    public static void sendTitle(Player player, String name) {
        shown.put(player.getName(), name);
        StandInServer.show("[TitleAdvanced] " + player.getName() + ": showing title " + name);
    }
}
