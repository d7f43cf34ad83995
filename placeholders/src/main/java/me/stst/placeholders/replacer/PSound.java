/*
 * Contributes two interactive placeholders, each taking sound;volume;pitch. player_sound plays the
 * sound at the player's location for that player only, while world_sound plays it at the same spot
 * through the world, so everyone nearby hears it. The name is upper-cased before Sound.valueOf, so
 * lower-case names match too.
 */
package me.stst.placeholders.replacer;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PSound extends PlaceholderCollection {

	public PSound() {
		super();

		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				try {
					player.playSound(player.getLocation(), Sound.valueOf(args[0].toUpperCase()),
							Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					// Success is marked by an empty replacement.
					return "";
				} catch (Exception ex) {
					// An unknown sound, a non-numeric volume or pitch, or a missing argument all
					// end here with Boolean false instead of "".
					return false;
				}
			}

			@Override
			public String getPlaceholder() {
				return "player_sound";
			}

			@Override
			public int getArgsCount() {
				return 3;
			}

			@Override
			public String getPlaceholderDes() {
				return "player_sound:<sound>;<volume>;<pitch>";
			}
		});

		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				try {
					player.getWorld().playSound(player.getLocation(), Sound.valueOf(args[0].toUpperCase()),
							Float.parseFloat(args[1]), Float.parseFloat(args[2]));
					return "";
				} catch (Exception ex) {
					return false;
				}
			}

			@Override
			public String getPlaceholder() {
				return "world_sound";
			}

			@Override
			public int getArgsCount() {
				return 3;
			}

			@Override
			public String getPlaceholderDes() {
				return "world_sound:<sound>;<volume>;<pitch>";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Sound";
	}
}
