/*
 * Contributes tcp_online:<host>;<port>, which reports whether a TCP connection to that host and
 * port succeeds within 1000 ms.
 */
package me.stst.placeholders.replacer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.bukkit.entity.Player;

public class PTCP extends PlaceholderCollection {

    public PTCP() {
        super();
        interactives.add(new IPlaceholderInteractive() {
            @Override
            public Object getReplacement(Player player, String[] args) {
                try (Socket socket = new Socket()) {
                    // The lookup waits on the calling thread until connected or the timeout ends;
                    // the socket is closed by try-with-resources.
                    socket.connect(new InetSocketAddress(args[0], Integer.parseInt(args[1])), 1000);
                    return true;
                } catch (IOException | IllegalArgumentException ex) {
                    // A non-numeric port throws NumberFormatException, an
                    // IllegalArgumentException, and a port outside 0 to 65535 is rejected by
                    // InetSocketAddress; both give false, like a refused or timed-out connection.
                    return false;
                }
            }

            @Override
            public String getPlaceholder() {
                return "tcp_online";
            }

            @Override
            public int getArgsCount() {
                return 2;
            }

            @Override
            public String getPlaceholderDes() {
                return "tcp_online:<host>;<port>";
            }
        });
    }

    @Override
    public String getCategory() {
        return "TCP";
    }
}
