/*
 * Contributes one placeholder, autorank_time, returning the player's played time exactly as
 * AutorankAPI reports it, computed on each lookup; its category is Autorank.
 */
package me.stst.placeholders.replacer;

import autorank.AutorankAPI;

import org.bukkit.entity.Player;

public class PAutoRank extends PlaceholderCollection {

    public PAutoRank() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return AutorankAPI.getTimePlayed(player);
            }

            @Override
            public String getPlaceholder() {
                return "autorank_time";
            }
        });
    }

    @Override
    public String getCategory() {
        return "Autorank";
    }
}
