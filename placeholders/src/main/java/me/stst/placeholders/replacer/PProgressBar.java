/*
 * Renders a text progress bar from six arguments: value, max, size, fill, cap and empty elements,
 * with the cap on both ends and '&' colour codes translated.
 */
package me.stst.placeholders.replacer;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PProgressBar extends PlaceholderCollection{

	@Override
	public String getCategory() {
		return "Progressbar";
	}

	public PProgressBar() {
		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				// args: {value, maxValue, size, progress element element, begin and end
				// element, space elements}
				try {
					double maxValue = Double.parseDouble(args[1]);
					// Filled cells are value/max*size rounded; e.g. value 3, max 10, size 5 gives
					// round(1.5) = 2 filled and 3 empty.
					int value = (int) Math.round(Double.parseDouble(args[0]) / maxValue * Double.parseDouble(args[2]));
					StringBuilder out = new StringBuilder();
					out.append(args[4]);
					// Size is compared as a double, so a size of 4.5 yields five cells.
					for (int i = 0; i < Double.parseDouble(args[2]); i++) {
						if (i < value) {
							out.append(args[3]);
						} else {
							out.append(args[5]);
						}
					}
					out.append(args[4]);
					return ChatColor.translateAlternateColorCodes('&', out.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Only a NumberFormatException reaches here; too few arguments still throw.
				return Arrays.toString(args);
			}

			@Override
			public String getPlaceholder() {
				return "progressbar";
			}

			@Override
			public int getArgsCount() {
				return 6;
			}

			@Override
			public String getPlaceholderDes() {
				return "progressbar;<value>;<max>;<size>;<progress element>;<begin and end element>;<space elements>";
			}
		});
	}

}
