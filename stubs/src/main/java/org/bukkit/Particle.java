// Stand-in for the Bukkit API's particles: a few of them.
package org.bukkit;

public enum Particle {
    FLAME, HEART, SMOKE_NORMAL, VILLAGER_HAPPY, NOTE, PORTAL
}
