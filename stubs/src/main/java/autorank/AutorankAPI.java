// Stand-in for Autorank's API: the minutes that a player has played, read from plugins/Autorank/data.yml (key time under the player's name).
package autorank;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class AutorankAPI {
    private AutorankAPI() {
    }

    public static int getTimePlayed(Player player) {
        return PluginData.number(PluginData.get("Autorank", player, "time"));
    }
}
