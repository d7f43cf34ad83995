// Stand-in for GAListener's vote API: a player's vote total and last vote time (milliseconds),
// read from plugins/GAListener/data.yml (keys votes and last_vote under the player's name).
package com.swifteh.GAL;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class VoteAPI {
    private VoteAPI() {
    }

    public static int getVoteTotal(Player player) {
        return PluginData.number(PluginData.get("GAListener", player, "votes"));
    }

    public static long getLastVoteTime(Player player) {
        Object value = PluginData.get("GAListener", player, "last_vote");
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
