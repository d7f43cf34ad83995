/*
 * Returns one property of a portal for a placeholder name matched case-insensitively: its name,
 * enter condition, material constant name or closed flag. Returns null for a null portal or an
 * unknown name.
 */
package me.stst.placeholders.replacer;

import me.stst.advancedportals.main.Portal;

import org.bukkit.entity.Player;

public class PPortal {

	public Object getReplacement(String placeholder, Portal portal, Player p) {
		Object ret = null;
		if (portal != null) {
			switch (placeholder.toLowerCase()) {
			case "portal_name":
				ret = portal.getName();
				break;
			case "portal_condition":
				ret = portal.getEnterCondition();
				break;
			case "portal_material":
				ret = portal.getMaterial().name();
				break;
			case "portal_is_closed":
				ret = portal.isClosed();
				break;
			}
		}
		return ret;
	}
}
