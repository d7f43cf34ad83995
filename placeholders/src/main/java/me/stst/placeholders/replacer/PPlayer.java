/*
 * Contributes four placeholders read from the given player on each lookup: name, name of the
 * current world, health and experience level. Each one dereferences the player, so they need a
 * real player as context.
 */
package me.stst.placeholders.replacer;

import org.bukkit.entity.Player;

public class PPlayer extends PlaceholderCollection {

	public PPlayer() {
		super();

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return player.getName();
			}

			@Override
			public String getPlaceholder() {
				return "player_name";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return player.getWorld().getName();
			}

			@Override
			public String getPlaceholder() {
				return "player_world";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				// Health is a double, unlike the int returned for player_level.
				return player.getHealth();
			}

			@Override
			public String getPlaceholder() {
				return "player_health";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return player.getLevel();
			}

			@Override
			public String getPlaceholder() {
				return "player_level";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Player";
	}
}
