// Stand-in for PerfectBossBar's API: it prints the bar each player is sent as server output.
package me.stst.bossbar.main;

import org.bukkit.entity.Player;

import standin.StandInServer;

public class BossBarAPI {
    public void sendBar(String bar, Player player) {
        StandInServer.show("[PerfectBossBar] " + player.getName() + ": showing bar " + bar);
    }
}
