// Stand-in for the Bukkit API's statistics: a few of them.
package org.bukkit;

public enum Statistic {
    PLAY_ONE_TICK, JUMP, DEATHS, MINE_BLOCK, USE_ITEM, KILL_ENTITY, ENTITY_KILLED_BY
}
