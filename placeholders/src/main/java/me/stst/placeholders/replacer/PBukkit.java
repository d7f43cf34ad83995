/*
 * Contributes three server-wide placeholders that ignore the player: the current online player
 * count, the configured player limit and the Bukkit version string.
 */
package me.stst.placeholders.replacer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PBukkit extends PlaceholderCollection {

	public PBukkit() {
		super();

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				// The size of the online collection at the moment of the lookup, so it changes as
				// players join and leave.
				return Bukkit.getOnlinePlayers().size();
			}

			@Override
			public String getPlaceholder() {
				return "online_players";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getServer().getMaxPlayers();
			}

			@Override
			public String getPlaceholder() {
				return "max_players";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getServer().getBukkitVersion();
			}

			@Override
			public String getPlaceholder() {
				return "bukkit_version";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Bukkit";
	}
}
