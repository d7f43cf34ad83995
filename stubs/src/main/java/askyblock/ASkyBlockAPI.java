// Stand-in for ASkyBlock's API: the level of a player's island, read from plugins/ASkyBlock/data.yml (key island_level under the player's name).
package askyblock;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class ASkyBlockAPI {
    private ASkyBlockAPI() {
    }

    public static int getIslandLevel(Player player) {
        return PluginData.number(PluginData.get("ASkyBlock", player, "island_level"));
    }
}
