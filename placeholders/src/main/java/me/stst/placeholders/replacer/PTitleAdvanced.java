/*
 * Contributes one interactive placeholder, title_advanced_send, taking a title name as its single
 * argument and sending that title to the player through TitleAdvancedAPI; its category is
 * TitleAdvanced.
 */
package me.stst.placeholders.replacer;

import titleadvanced.TitleAdvancedAPI;

import org.bukkit.entity.Player;

public class PTitleAdvanced extends PlaceholderCollection {

    public PTitleAdvanced() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                TitleAdvancedAPI.sendTitle(player, args[0]);
                // The empty string is the replacement, since the placeholder exists for its effect
                // and not for a value.
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "title_advanced_send";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "title_advanced_send:<title>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "TitleAdvanced";
    }
}
