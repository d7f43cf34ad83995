/*
 * Contributes vault_balance, the player's balance from the Vault economy service.
 */
package me.stst.placeholders.replacer;

import vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class PVault extends PlaceholderCollection {

    private Economy economy;

    public PVault(boolean setup) {
        super();
        // The economy is resolved once, here and only when setup is true; it stays null when no
        // provider is registered, and a provider registered later is not picked up.
        if (setup) {
            RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
            if (provider != null) {
                economy = provider.getProvider();
            }
        }
        replacer.add(new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return economy.getBalance(player);
            }

            @Override
            public String getPlaceholder() {
                return "vault_balance";
            }
        });
    }

    @Override
    public String getCategory() {
        return "Vault";
    }
}
