// Stand-in for VoteParty's command: it holds its description.
package me.stst.voteparty;

public class Command {
    private final String description;

    public Command(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
