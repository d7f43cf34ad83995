/*
 * Contributes two placeholders that ignore the player: the current time formatted with Main's
 * configured date pattern, and milliseconds since the epoch.
 */
package me.stst.placeholders.replacer;

import java.util.Date;

import me.stst.placeholders.Main;

import org.bukkit.entity.Player;

public class PSystem extends PlaceholderCollection {

	public PSystem() {
		super();

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				// The format is null until Main.readFromConfig has run, and it follows a changed
				// pattern after reload.
				return Main.getDateFormat().format(new Date());
			}

			@Override
			public String getPlaceholder() {
				return "system_time";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return System.currentTimeMillis();
			}

			@Override
			public String getPlaceholder() {
				return "system_time_millis";
			}
		});
	}

	@Override
	public String getCategory() {
		return "System";
	}
}
