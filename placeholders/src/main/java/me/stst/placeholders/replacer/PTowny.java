/*
 * Contributes two placeholders, towny_town and towny_nation, each returning exactly what TownyAPI
 * gives for the player's town or nation at lookup time; the category shown is Towny.
 */
package me.stst.placeholders.replacer;

import towny.TownyAPI;

import org.bukkit.entity.Player;

public class PTowny extends PlaceholderCollection {

    public PTowny() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return TownyAPI.getTown(player);
            }

            @Override
            public String getPlaceholder() {
                return "towny_town";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return TownyAPI.getNation(player);
            }

            @Override
            public String getPlaceholder() {
                return "towny_nation";
            }
        });
    }

    @Override
    public String getCategory() {
        return "Towny";
    }
}
