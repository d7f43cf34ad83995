// Stand-in for the Bukkit API's player: a name, an id, op rights, a place in a world, statistics,
// and the messages it is sent, which the stand-in server also prints.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final Location location;
    private final List<String> messages = new ArrayList<>();
    private final Map<String, Integer> statistics = new HashMap<>();
    private boolean op;
    private double health = 20;
    private int level;

    public Player(String name, World world) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.location = new Location(world, 0, 64, 0);
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Every permission follows the op flag alone here, unlike Bukkit, where a non-op also holds
     * permissions that default to true.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        StandInServer.show("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        StandInServer.get().pluginMessageOut(this, channel, message);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public double getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        StandInServer.show("[Particle] " + name + ": " + count + " " + particle + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.show("[Sound] " + name + ": " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic.name(), 0);
    }

    /**
     * Only statistic.name() keys are ever stored, so this and the next overload always give 0
     * here, and no check of the statistic's type is made, where Bukkit throws
     * IllegalArgumentException for a mismatched statistic.
     */
    public int getStatistic(Statistic statistic, Material material) {
        return statistics.getOrDefault(statistic + ":" + material, 0);
    }

    public int getStatistic(Statistic statistic, EntityType entityType) {
        return statistics.getOrDefault(statistic + ":" + entityType, 0);
    }

    public void incrementStatistic(Statistic statistic, int amount) {
        statistics.merge(statistic.name(), amount, Integer::sum);
    }
}
