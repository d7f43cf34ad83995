// Stand-in for the Bukkit API's world: it prints what is played or spawned in it as server output.
package org.bukkit;

import standin.StandInServer;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        StandInServer.show("[Particle] " + name + ": " + count + " " + particle + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        StandInServer.show("[Sound] " + name + ": " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
    }
}
