/*
 * Contributes one interactive placeholder, animated_title_show, taking a title name as its single
 * argument and showing that title to the player through AnimatedTitleAPI; its category is
 * AnimatedTitle.
 */
package me.stst.placeholders.replacer;

import animatedtitle.AnimatedTitleAPI;

import org.bukkit.entity.Player;

public class PAnimatedTitle extends PlaceholderCollection {

    public PAnimatedTitle() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                AnimatedTitleAPI.showTitle(player, args[0]);
                // The empty string is the replacement, since the placeholder exists for its effect
                // and not for a value.
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "animated_title_show";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "animated_title_show:<title>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "AnimatedTitle";
    }
}
