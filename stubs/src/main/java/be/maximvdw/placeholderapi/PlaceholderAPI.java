// Stand-in for MVdWPlaceholderAPI: it replaces its {player<figure>} placeholders, such as
// {playername}, with the player's figures.
package be.maximvdw.placeholderapi;

import java.util.regex.Pattern;

import org.bukkit.entity.Player;

import standin.PlayerFigures;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{player(\\w+)\\}");

    private PlaceholderAPI() {
    }

    public static String replacePlaceholders(Player player, String text) {
        return PlayerFigures.replace(PLACEHOLDER, player, text);
    }
}
