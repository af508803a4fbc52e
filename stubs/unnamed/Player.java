package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's player: health, inventory, stats and the inventory opened. */
public class Player extends EntityLiving {
    public final World worldObj;
    public int health = 20;
    public final InventoryPlayer inventory = new InventoryPlayer();
    public final Map<Achievements, Integer> stats = new HashMap<>();
    public Inventory openedInventory;

    public Player(World world, double x, double y, double z) {
        super(world, x, y, z);
        this.worldObj = world;
    }

    public void heal(int amount) {
        health = Math.min(20, health + amount);
    }

    public void addStat(Achievements achievement, int amount) {
        stats.merge(achievement, amount, Integer::sum);
    }

    public double getDistanceSq(double x, double y, double z) {
        return (posX - x) * (posX - x) + (posY - y) * (posY - y) + (posZ - z) * (posZ - z);
    }

    public void displayGUIDispenser(TileEntityDispenser dispenser) {
        // Records it only; the host opens the dispenser screen.
        openedInventory = dispenser;
    }
}
