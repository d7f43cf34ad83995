/*
 * Spawns particles at the player's location, either for everyone in the world (world_particle) or
 * for that player alone (player_particle). Both take a particle name and a count. Any exception
 * yields false; success yields an empty string.
 */
package me.stst.placeholders.replacer;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class PParticle extends PlaceholderCollection {

	public PParticle() {
		super();
		
		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				try {
					// The name is upper-cased before Particle.valueOf, so "flame" resolves to
					// FLAME. An unknown name throws IllegalArgumentException and a non-integer
					// count throws NumberFormatException; the catch below handles both.
					player.getWorld().spawnParticle(Particle.valueOf(args[0].toUpperCase()),
							player.getLocation(), Integer.parseInt(args[1]));
					return "";
				} catch (Exception ex) {
					return false;
				}
			}

			@Override
			public String getPlaceholder() {
				return "world_particle";
			}

			@Override
			public int getArgsCount() {
				return 2;
			}

			@Override
			public String getPlaceholderDes() {
				return "world_particle:<particle name>;<particle count>";
			}
		});
		
		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				try {
					// Player.spawnParticle shows the particles only to this player, unlike the
					// World.spawnParticle call above.
					player.spawnParticle(Particle.valueOf(args[0].toUpperCase()),
							player.getLocation(), Integer.parseInt(args[1]));
					return "";
				} catch (Exception ex) {
					return false;
				}
			}

			@Override
			public String getPlaceholder() {
				return "player_particle";
			}

			@Override
			public int getArgsCount() {
				return 2;
			}

			@Override
			public String getPlaceholderDes() {
				return "player_particle:<particle name>;<particle count>";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Particle";
	}

	@Override
	public String getWebsite() {
		return "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Particle.html";
	}

	@Override
	public String getNotes() {
		return "Spigot 1.9 and higher only";
	}
}
