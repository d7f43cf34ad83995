// Stand-in for Vault's economy service, which the server's ServicesManager hands out.
package vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    double getBalance(Player player);
}
