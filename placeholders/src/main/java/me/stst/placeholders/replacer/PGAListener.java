/*
 * Exposes VoteAPI vote data for the resolving player as three placeholders: the vote total, the
 * last vote time as returned, and that time passed through the shared formatter from Main. Each
 * value is fetched again on every resolution; nothing is cached here.
 */
package me.stst.placeholders.replacer;

import com.swifteh.GAL.VoteAPI;

import me.stst.placeholders.Main;

import org.bukkit.entity.Player;

public class PGAListener extends PlaceholderCollection {

    public PGAListener() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return VoteAPI.getVoteTotal(player);
            }

            @Override
            public String getPlaceholder() {
                return "galistener_votetotal";
            }
        });
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // The output pattern comes from the shared Main.getDateFormat formatter.
                // galistener_lastvote below returns the same time unformatted.
                return Main.getDateFormat().format(VoteAPI.getLastVoteTime(player));
            }

            @Override
            public String getPlaceholder() {
                return "galistener_lastvote_formatted";
            }
        });
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                // Returns the raw value from VoteAPI, leaving any conversion to text to the
                // caller.
                return VoteAPI.getLastVoteTime(player);
            }

            @Override
            public String getPlaceholder() {
                return "galistener_lastvote";
            }
        });
    }

    @Override
    public String getCategory() {
        return "GAListener";
    }

    @Override
    public String getWebsite() {
        return "http://dev.bukkit.org/bukkit-plugins/give-anything-listener/";
    }
}
