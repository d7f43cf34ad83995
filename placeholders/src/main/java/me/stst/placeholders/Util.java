package me.stst.placeholders;

import org.bukkit.ChatColor;

public class Util {

    /** Translates the '&' colour codes of a text. */
    public static String tcc(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
