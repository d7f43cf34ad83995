/*
 * A fixed placeholder name paired with a per-player value computed when looked up.
 */
package me.stst.placeholders.replacer;

import org.bukkit.entity.Player;

public interface IPlaceholder {
	Object getReplacement(Player player);

	String getPlaceholder();
}
