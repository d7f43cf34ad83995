// Stand-in for JSONChat's API: a player's message counts and status, read from
// plugins/JSONChat/data.yml (keys messages_sent, pm_messages_sent and status under the player's name).
package me.stst.jsonchat;

import org.bukkit.entity.Player;

import standin.PluginData;

public final class JSONChatAPI {
    private JSONChatAPI() {
    }

    public static int getMessagesSent(Player player) {
        return PluginData.number(PluginData.get("JSONChat", player, "messages_sent"));
    }

    public static int getPmMessagesSent(Player player) {
        return PluginData.number(PluginData.get("JSONChat", player, "pm_messages_sent"));
    }

    public static String getStatus(Player player) {
        Object status = PluginData.get("JSONChat", player, "status");
        return status == null ? "" : status.toString();
    }
}
