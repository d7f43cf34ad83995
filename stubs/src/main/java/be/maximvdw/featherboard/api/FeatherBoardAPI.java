// Stand-in for FeatherBoard's API: it keeps which board each player is shown, whether boards are
// toggled off, and the board groups added, and prints each change as server output.
package be.maximvdw.featherboard.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

import standin.StandInServer;

public final class FeatherBoardAPI {
    private static final Map<String, String> shown = new HashMap<>();
    private static final Set<String> hidden = new HashSet<>();
    private static final Set<String> groups = new HashSet<>();

    private FeatherBoardAPI() {
    }

    public static final class BoardGroup {
        private final String name;

        private BoardGroup(String name) {
            this.name = name;
        }
    }

    public static void showScoreboard(Player player, String board) {
        shown.put(player.getName(), board);
        StandInServer.show("[FeatherBoard] " + player.getName() + ": showing board " + board);
    }

    public static void removeScoreboardOverride(Player player, String board) {
        if (shown.remove(player.getName(), board)) {
            StandInServer.show("[FeatherBoard] " + player.getName() + ": board " + board + " removed");
        }
    }

    public static void toggle(Player player) {
        boolean nowHidden = hidden.add(player.getName()) || !hidden.remove(player.getName());
        StandInServer.show("[FeatherBoard] " + player.getName() + ": boards " + (nowHidden ? "hidden" : "shown"));
    }

    public static void resetDefaultScoreboard(Player player) {
        shown.remove(player.getName());
        StandInServer.show("[FeatherBoard] " + player.getName() + ": showing the default board");
    }

    public static BoardGroup getBoardGroupByName(String name) {
        return new BoardGroup(name);
    }

    public static void addBoardGroup(BoardGroup group) {
        if (groups.add(group.name)) {
            StandInServer.show("[FeatherBoard] board group " + group.name + " added");
        }
    }
}
