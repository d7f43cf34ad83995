// Stand-in for the Bukkit API's messenger: the registered plugin channels and their listeners.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<String, Map<PluginMessageListener, Plugin>> incoming = new LinkedHashMap<>();
    private final Set<String> outgoing = new HashSet<>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // No channel name is checked here, and registering the same listener on a channel again
        // only replaces its owner, where Bukkit throws IllegalArgumentException.
        incoming.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(listener, plugin);
    }

    public void unregisterIncomingPluginChannel(Plugin plugin) {
        incoming.values().forEach(listeners -> listeners.values().removeIf(owner -> owner == plugin));
        incoming.values().removeIf(Map::isEmpty);
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(channel);
    }

    public Set<String> getIncomingChannels() {
        return incoming.keySet();
    }

    public Set<String> getOutgoingChannels() {
        return outgoing;
    }

    public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
        for (PluginMessageListener listener : new ArrayList<>(incoming.getOrDefault(channel, Map.of()).keySet())) {
            listener.onPluginMessageReceived(channel, player, message);
        }
    }
}
