/*
 * Contributes one interactive placeholder, animated_names_show, taking an animation name as its
 * single argument and starting that animation for the player through AnimatedNamesAPI; its
 * category is AnimatedNames.
 */
package me.stst.placeholders.replacer;

import animatednames.AnimatedNamesAPI;

import org.bukkit.entity.Player;

public class PAnimatedNames extends PlaceholderCollection {

    public PAnimatedNames() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                AnimatedNamesAPI.showAnimation(player, args[0]);
                // The empty string is the replacement, since the placeholder exists for its effect
                // and not for a value.
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "animated_names_show";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "animated_names_show:<animation>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "AnimatedNames";
    }
}
