// Stand-in for the Bukkit API's materials: a few of them.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GRASS, WATER, LAVA, OBSIDIAN, PORTAL, ENDER_PORTAL
}
