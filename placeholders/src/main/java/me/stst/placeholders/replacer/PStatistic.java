/*
 * Registers three interactive placeholders that read a player's Bukkit statistic: by statistic
 * alone, by statistic and material, and by statistic and entity type. Each argument must be an
 * exact enum constant name, so a misspelt or lower-case name makes valueOf throw
 * IllegalArgumentException instead of returning a value.
 */
package me.stst.placeholders.replacer;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class PStatistic extends PlaceholderCollection {
	
	public PStatistic() {
		interactives.add(new IPlaceholderInteractive() {

			public Object getReplacement(Player p, String[] args) {
				return p.getStatistic(Statistic.valueOf(args[0]));
			}

			public String getPlaceholder() {
				return "player_statistic";
			}

			public int getArgsCount() {
				return 1;
			}

			public String getPlaceholderDes() {
				return "player_statistic:<statistic>";
			}

		});
		interactives.add(new IPlaceholderInteractive() {

			public Object getReplacement(Player p, String[] args) {
				// args[1] is the second ';'-separated argument; getMainReplacement only calls this
				// when at least getArgsCount (2) arguments were given, so the index exists.
				return p.getStatistic(Statistic.valueOf(args[0]), Material.valueOf(args[1]));
			}

			public String getPlaceholder() {
				return "player_statistic_material";
			}

			public int getArgsCount() {
				return 2;
			}

			public String getPlaceholderDes() {
				return "player_statistic_material:<statistic>;<material>";
			}

		});
		interactives.add(new IPlaceholderInteractive() {

			public Object getReplacement(Player p, String[] args) {
				return p.getStatistic(Statistic.valueOf(args[0]), EntityType.valueOf(args[1]));
			}

			public String getPlaceholder() {
				return "player_statistic_entity";
			}

			public int getArgsCount() {
				return 2;
			}

			public String getPlaceholderDes() {
				return "player_statistic_entity:<statistic>;<entity name>";
			}

		});
	}

	@Override
	public String getWebsite() {
		return "https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Statistic.html";
	}
}
