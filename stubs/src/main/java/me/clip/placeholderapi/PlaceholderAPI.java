// Stand-in for PlaceholderAPI: it replaces its %player_<figure>% placeholders, such as
// %player_name%, with the player's figures.
package me.clip.placeholderapi;

import java.util.regex.Pattern;

import org.bukkit.entity.Player;

import standin.PlayerFigures;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%player_(\\w+)%");

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return PlayerFigures.replace(PLACEHOLDER, player, text);
    }
}
