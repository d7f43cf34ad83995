// Stand-in for VoteParty's API: the votes counted toward the next party and the votes it needs,
// read from plugins/VoteParty/data.yml (keys votes and votes_needed).
package me.stst.voteparty;

import standin.PluginData;

public final class VoteParty {
    private VoteParty() {
    }

    public static int getVotes() {
        return PluginData.number(PluginData.of("VoteParty").get("votes"));
    }

    public static int getVotesNeeded() {
        return PluginData.number(PluginData.of("VoteParty").get("votes_needed"));
    }
}
