// Stand-in for ActionBar's API: it keeps which bar each player is shown and whether bars are
// toggled off, and prints each change and message as server output.
package be.maximvdw.actionbar.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

import standin.StandInServer;

public final class ActionBarAPI {
    private static final Map<String, String> shown = new HashMap<>();
    private static final Set<String> hidden = new HashSet<>();

    private ActionBarAPI() {
    }

    public static void showActionbar(Player player, String bar) {
        shown.put(player.getName(), bar);
        StandInServer.show("[ActionBar] " + player.getName() + ": showing bar " + bar);
    }

    public static void sendMessage(Player player, String message, int time) {
        StandInServer.show("[ActionBar] " + player.getName() + ": message \"" + message + "\" for " + time + " ticks");
    }

    public static void toggle(Player player) {
        boolean nowHidden = hidden.add(player.getName()) || !hidden.remove(player.getName());
        StandInServer.show("[ActionBar] " + player.getName() + ": bars " + (nowHidden ? "hidden" : "shown"));
    }

    public static void removeActionbarOverride(Player player, String bar) {
        if (shown.remove(player.getName(), bar)) {
            StandInServer.show("[ActionBar] " + player.getName() + ": bar " + bar + " removed");
        }
    }
}
