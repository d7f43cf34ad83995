/*
 * Contributes one placeholder, askyblock_island_level, whose value is whatever ASkyBlockAPI
 * reports as the player's island level at lookup time; the category shown for it is ASkyBlock.
 */
package me.stst.placeholders.replacer;

import askyblock.ASkyBlockAPI;

import org.bukkit.entity.Player;

public class PASkyBlock extends PlaceholderCollection {

    public PASkyBlock() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return ASkyBlockAPI.getIslandLevel(player);
            }

            @Override
            public String getPlaceholder() {
                return "askyblock_island_level";
            }
        });
    }

    @Override
    public String getCategory() {
        return "ASkyBlock";
    }
}
