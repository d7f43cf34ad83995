/*
 * Contributes two server-wide placeholders that ignore the player: the current vote count and the
 * votes needed, both read from VoteParty's static methods on each lookup.
 */
package me.stst.placeholders.replacer;

import me.stst.voteparty.VoteParty;

import org.bukkit.entity.Player;

public class PVoteParty extends PlaceholderCollection {

    public PVoteParty() {
        super();
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return VoteParty.getVotes();
            }

            @Override
            public String getPlaceholder() {
                return "voteparty_votes";
            }
        });

        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return VoteParty.getVotesNeeded();
            }

            @Override
            public String getPlaceholder() {
                return "voteparty_votes_needed";
            }
        });
    }

    @Override
    public String getCategory() {
        return "VoteParty";
    }
}
