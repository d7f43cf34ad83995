// Stand-in for AcidIsland's API: the level of a player's island, read from plugins/AcidIsland/data.yml (key island_level under the player's name).
package acidisland;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class AcidIslandAPI {
    private AcidIslandAPI() {
    }

    public static int getIslandLevel(Player player) {
        return PluginData.number(PluginData.get("AcidIsland", player, "island_level"));
    }
}
