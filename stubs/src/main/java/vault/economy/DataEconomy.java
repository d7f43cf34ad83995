// Stand-in for an economy plugin behind Vault: balances read from plugins/Vault/data.yml
// (key balance under the player's name).
package vault.economy;

import org.bukkit.entity.Player;

import standin.PluginData;

public class DataEconomy implements Economy {
    @Override
    public double getBalance(Player player) {
        Object balance = PluginData.get("Vault", player, "balance");
        return balance instanceof Number ? ((Number) balance).doubleValue() : 0;
    }
}
