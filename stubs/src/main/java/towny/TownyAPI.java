// Stand-in for Towny's API: a player's town and nation, read from plugins/Towny/data.yml
// (keys town and nation under the player's name).
package towny;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class TownyAPI {
    private TownyAPI() {
    }

    public static String getTown(Player player) {
        Object town = PluginData.get("Towny", player, "town");
        return town == null ? "" : town.toString();
    }

    public static String getNation(Player player) {
        Object nation = PluginData.get("Towny", player, "nation");
        return nation == null ? "" : nation.toString();
    }
}
