/*
 * Adapter letting another placeholder plugin rewrite a whole text for a player.
 */
package me.stst.placeholders.replacer;

import org.bukkit.entity.Player;

public interface IExternalPlaceholderReplacer {
	Object replaceString(Player player, String text);
}
