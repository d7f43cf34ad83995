// Stand-in for AdvancedPortals' portal: it holds its name, enter condition, material and closed flag.
package me.stst.advancedportals.main;

import org.bukkit.Material;

public class Portal {
    private final String name;
    private final String enterCondition;
    private final Material material;
    private final boolean closed;

    public Portal(String name, String enterCondition, Material material, boolean closed) {
        this.name = name;
        this.enterCondition = enterCondition;
        this.material = material;
        this.closed = closed;
    }

    public String getName() {
        return name;
    }

    public String getEnterCondition() {
        return enterCondition;
    }

    public Material getMaterial() {
        return material;
    }

    public boolean isClosed() {
        return closed;
    }
}
