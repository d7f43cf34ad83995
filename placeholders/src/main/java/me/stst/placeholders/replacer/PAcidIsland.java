/*
 * Contributes one placeholder, acidisland_island_level, whose value is whatever AcidIslandAPI
 * reports as the player's island level at lookup time; the category shown for it is AcidIsland.
 */
package me.stst.placeholders.replacer;

import acidisland.AcidIslandAPI;

import org.bukkit.entity.Player;

public class PAcidIsland extends PlaceholderCollection {

    public PAcidIsland() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return AcidIslandAPI.getIslandLevel(player);
            }

            @Override
            public String getPlaceholder() {
                return "acidisland_island_level";
            }
        });
    }

    @Override
    public String getCategory() {
        return "AcidIsland";
    }
}
