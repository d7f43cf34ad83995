/*
 * Registers placeholders that act on the player's action bar through ActionBarAPI: showing a named
 * bar, sending a timed message, toggling it and removing an override. Each returns an empty string
 * on success so the placeholder leaves no text behind. The timed message returns null instead when
 * its time argument is not an integer.
 */
package me.stst.placeholders.replacer;

import be.maximvdw.actionbar.api.ActionBarAPI;

import org.bukkit.entity.Player;

public class PMActionBar extends PlaceholderCollection {

    public PMActionBar() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // args[0] names a bar, whereas mvdw_actionbar_send_message takes the message text
                // itself.
                ActionBarAPI.showActionbar(player, args[0]);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "mvdw_actionbar_show";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "mvdw_actionbar_show:<name of the bar>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                try {
                    // The time is parsed before anything is sent, so a value such as "5s" sends
                    // nothing and yields null. The unit is whatever ActionBarAPI.sendMessage
                    // expects.
                    int time = Integer.parseInt(args[1]);
                    ActionBarAPI.sendMessage(player, args[0], time);
                    return "";
                } catch (NumberFormatException ex) {
                    return null;
                }
            }

            @Override
            public String getPlaceholder() {
                return "mvdw_actionbar_send_message";
            }

            @Override
            public int getArgsCount() {
                return 2;
            }

            @Override
            public String getPlaceholderDes() {
                return "mvdw_actionbar_send_message;<message>;<time>";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // This takes no arguments and acts on every resolution, so repeated rendering
                // repeats the toggle.
                ActionBarAPI.toggle(player);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "mvdw_actionbar_toggle";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // args[0] is the bar name, the same one used with mvdw_actionbar_show.
                ActionBarAPI.removeActionbarOverride(player, args[0]);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "mvdw_actionbar_remove_override";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "mvdw_actionbar_remove_override;<bar>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "MVdW-ActionBar";
    }

    @Override
    public String getWebsite() {
        return "https://www.spigotmc.org/resources/actionbar.1458/";
    }
}
