/*
 * Registers a single interactive placeholder that takes a bar name, sends that bar to the player
 * through BossBarAPI and resolves to an empty string, or to "Error!" when sending throws.
 */
package me.stst.placeholders.replacer;

import me.stst.bossbar.main.BossBarAPI;

import org.bukkit.entity.Player;

public class PPerfectBossBar extends PlaceholderCollection{

	public PPerfectBossBar() {
		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				try {
					// Any exception here, including a missing bar name argument, is caught and
					// yields "Error!".
					new BossBarAPI().sendBar(args[0], player);
					return "";
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "Error!";
			}

			@Override
			public String getPlaceholder() {
				return "perfect_bossbar_send";
			}

			@Override
			public int getArgsCount() {
				return 1;
			}
			@Override
			public String getPlaceholderDes() {
				return "perfect_bossbar_send:<bar name>";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Perfect BossBar";
	}

	@Override
	public String getWebsite() {
		return "https://www.spigotmc.org/resources/perfect-bossbar.22222/";
	}

}
