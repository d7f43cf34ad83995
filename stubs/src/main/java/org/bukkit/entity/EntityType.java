// Stand-in for the Bukkit API's entity types: a few of them.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, CREEPER, COW, PIG
}
