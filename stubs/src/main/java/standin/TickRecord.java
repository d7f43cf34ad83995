// Stand-in for the part of a Minecraft server that holds its recent ticks-per-second figures.
package standin;

public class TickRecord {
    /** Ticks per second over the last 1, 5 and 15 minutes. */
    protected final double[] recentTps = {20, 20, 20};
}
