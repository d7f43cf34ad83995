/*
 * Registers placeholders whose effect is to drive FeatherBoardAPI scoreboards for the player being
 * resolved. Each one returns an empty string so the placeholder leaves no text behind. Interactive
 * entries read their values from args in the order shown by getPlaceholderDes, and getArgsCount
 * gives how many they take. The timed variant shows a board, then schedules a Bukkit task that
 * removes that same override after the given number of ticks.
 */
package me.stst.placeholders.replacer;

import be.maximvdw.featherboard.api.FeatherBoardAPI;

import me.stst.placeholders.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PFeatherBoard extends PlaceholderCollection {

    public PFeatherBoard() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                FeatherBoardAPI.showScoreboard(player, args[0]);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_show";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "feather_board_show:<your board>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // The board is shown before the tick count is parsed. A non-numeric second
                // argument still leaves the board shown, schedules no removal and returns null.
                FeatherBoardAPI.showScoreboard(player, args[0]);
                try {
                    // args[1] is a delay in server ticks. For example, "100" removes the override
                    // 100 ticks later, five seconds at twenty ticks per second.
                    long time = Long.parseLong(args[1]);
                    Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
                        @Override
                        public void run() {
                            // The task captures this call's player and args, so it removes the
                            // board named in this call even if the placeholder is resolved again
                            // before it runs.
                            FeatherBoardAPI.removeScoreboardOverride(player, args[0]);
                        }
                    }, time);
                    // An empty string on success and null on a bad tick count let the caller tell
                    // the two outcomes apart.
                    return "";
                } catch (NumberFormatException ex) {
                    return null;
                }
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_show_time";
            }

            @Override
            public int getArgsCount() {
                return 2;
            }

            @Override
            public String getPlaceholderDes() {
                return "feather_board_show_time:<your board>;<ticks>";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // This takes no arguments and acts each time the placeholder is resolved, so text
                // that is rendered repeatedly triggers it repeatedly.
                FeatherBoardAPI.toggle(player);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_toggle";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // Like the toggle, this runs its effect on every resolution and returns an empty
                // string.
                FeatherBoardAPI.resetDefaultScoreboard(player);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_reset_default";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // The single argument is the board name, the same one passed to
                // feather_board_show.
                FeatherBoardAPI.removeScoreboardOverride(player, args[0]);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_remove_override";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "feather_board_remove_override;<board>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // The group is resolved by name first, and addBoardGroup receives whatever that
                // lookup returns. The resolving player plays no part here.
                FeatherBoardAPI.addBoardGroup(FeatherBoardAPI.getBoardGroupByName(args[0]));
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "feather_board_add_board_group_name";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "feather_board_add_board_group_name;<board group name>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "FeatherBoard";
    }

    @Override
    public String getWebsite() {
        return "https://www.spigotmc.org/resources/featherboard.2691/";
    }
}
