// Stand-in for PerfectBossBar's API: it keeps which bar each player is sent and prints it as server output.
package me.stst.bossbar.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import standin.StandInServer;

public class BossBarAPI {
    private static final Map<String, String> bars = new HashMap<>();

    public void sendBar(String bar, Player player) {
        bars.put(player.getName(), bar);
        StandInServer.show("[PerfectBossBar] " + player.getName() + ": showing bar " + bar);
    }
}
