// Stand-in for the Bukkit API's server interface, with the members the plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    Messenger getMessenger();

    ConsoleCommandSender getConsoleSender();

    Player getPlayer(UUID id);

    Collection<? extends Player> getOnlinePlayers();

    int getMaxPlayers();

    String getBukkitVersion();

    int getTicksPerAnimalSpawns();

    int getTicksPerMonsterSpawns();

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    Logger getLogger();
}
