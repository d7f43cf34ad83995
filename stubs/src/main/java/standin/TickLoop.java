// Stand-in for a Minecraft server's tick loop: it measures the ticks per second from its own ticks.
package standin;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class TickLoop extends TickRecord {
    private static final long[] WINDOWS = {60_000_000_000L, 300_000_000_000L, 900_000_000_000L};
    private static final double MAX_TPS = 20;

    private final Deque<Long> ticks = new ArrayDeque<>();

    void tick() {
        long now = System.nanoTime();
        ticks.addLast(now);
        while (now - ticks.peekFirst() > WINDOWS[2]) {
            ticks.removeFirst();
        }
        for (int i = 0; i < WINDOWS.length; i++) {
            recentTps[i] = rate(now, WINDOWS[i]);
        }
    }

    private double rate(long now, long window) {
        int count = 0;
        long first = now;
        for (Iterator<Long> it = ticks.descendingIterator(); it.hasNext();) {
            long time = it.next();
            if (now - time > window) {
                break;
            }
            count++;
            first = time;
        }
        // Capped at 20, and 20 with under two ticks; Spigot's exponentially averaged figures are
        // uncapped and can exceed 20.
        return count < 2 ? MAX_TPS : Math.min(MAX_TPS, (count - 1) * 1e9 / (now - first));
    }
}
