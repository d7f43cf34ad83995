/*
 * Lets placeholders load note block songs from files, keep each under a chosen name, and control
 * who hears it and whether it plays. Loaded players live in the songs map keyed by that name.
 * note_block_api_add_song must run first, because every other entry looks its song up by name
 * through args[0]. The add_all and remove_all entries walk every online player, while add_player
 * and remove_player act only on the resolving player. Every entry returns an empty string.
 */
package me.stst.placeholders.replacer;

import com.xxmicloxx.NoteBlockAPI.NBSDecoder;
import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PNoteBlockAPI extends PlaceholderCollection {

    /**
     * Maps each song name to the RadioSongPlayer built for it. A ConcurrentHashMap allows reads
     * and writes from more than one thread without outside locking. setSongs may replace it with
     * any Map.
     */
    private Map<String, SongPlayer> songs = new ConcurrentHashMap<>();

    public PNoteBlockAPI() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // args[0] is a file path; a relative path resolves against the process working
                // directory.
                File file = new File(args[0]);
                // A missing file, or a song NBSDecoder returns as null, leaves the map unchanged,
                // and the placeholder still returns an empty string.
                if (file.exists()) {
                    Song s = NBSDecoder.parse(file);
                    if (s != null) {
                        RadioSongPlayer songPlayer = new RadioSongPlayer(s);
                        // Reusing a name replaces the earlier player in the map, and that earlier
                        // one is no longer reachable from this class.
                        songs.put(args[1], songPlayer);
                    }
                }
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_add_song";
            }

            @Override
            public int getArgsCount() {
                return 2;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_add_song:< file>;<song name>";
            }
        });
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // The name must already be registered by note_block_api_add_song. Only the add_all
                // and remove_all entries check for a missing name first.
                songs.get(args[0]).addPlayer(player);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_add_player";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_add_player:<song>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                songs.get(args[0]).removePlayer(player);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_remove_player";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_remove_player:<song>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // Sets the named song's playing flag to false; note_block_api_play sets it back to
                // true.
                songs.get(args[0]).setPlaying(false);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_stop";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_stop:<song>";
            }
        });
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                songs.get(args[0]).setPlaying(true);
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_play";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_play:<song>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                // The null check makes an unknown name do nothing apart from returning an empty
                // string.
                if (songs.get(args[0]) != null) {
                    // Only players online at this moment are removed; anyone who joins later is
                    // not affected.
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        songs.get(args[0]).removePlayer(onlinePlayer);
                    }
                }
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_remove_all";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_remove_all:<song>";
            }
        });

        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                if (songs.get(args[0]) != null) {
                    // Only players online now are added, so players who join later need
                    // note_block_api_add_player.
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        songs.get(args[0]).addPlayer(onlinePlayer);
                    }
                }
                return "";
            }

            @Override
            public String getPlaceholder() {
                return "note_block_api_add_all";
            }

            @Override
            public int getArgsCount() {
                return 1;
            }

            @Override
            public String getPlaceholderDes() {
                return "note_block_api_add_all:<song>";
            }
        });
    }

    /**
     * Returns the map itself, so changes made through it are seen by every entry here.
     */
    public Map<String, SongPlayer> getSongs() {
        return songs;
    }

    /**
     * The anonymous entries read the songs field through this instance on each call, so after this
     * swap they all use the new map.
     */
    public void setSongs(Map<String, SongPlayer> songs) {
        this.songs = songs;
    }

    @Override
    public String getCategory() {
        return "NoteBlockAPI";
    }

    @Override
    public String getWebsite() {
        return "https://www.spigotmc.org/resources/noteblockapi.19287/";
    }
}
