// The figures of a player that the placeholder API stand-ins put in place of their placeholders.
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public final class PlayerFigures {
    private PlayerFigures() {
    }

    /** Replaces each match whose first group names a figure (name, world, level, health). */
    public static String replace(Pattern pattern, Player player, String text) {
        Matcher matcher = pattern.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String figure = figure(player, matcher.group(1));
            matcher.appendReplacement(out, Matcher.quoteReplacement(figure != null ? figure : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static String figure(Player player, String name) {
        switch (name) {
            case "name":
                return player.getName();
            case "world":
                return player.getWorld().getName();
            case "level":
                return String.valueOf(player.getLevel());
            case "health":
                return String.valueOf(player.getHealth());
            default:
                return null;
        }
    }
}
