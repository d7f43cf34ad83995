// Stand-in for the Bukkit API's sounds: a few of them.
package org.bukkit;

public enum Sound {
    LEVEL_UP, CLICK, ORB_PICKUP, NOTE_PLING, ANVIL_LAND, EXPLODE
}
