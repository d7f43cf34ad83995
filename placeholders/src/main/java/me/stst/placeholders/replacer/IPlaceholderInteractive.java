/*
 * A placeholder taking arguments, declaring their count and a usage pattern like "name:<a>;<b>".
 */
package me.stst.placeholders.replacer;

import org.bukkit.entity.Player;

public interface IPlaceholderInteractive {
	Object getReplacement(Player player, String[] args);

	String getPlaceholder();

	int getArgsCount();

	String getPlaceholderDes();
}
