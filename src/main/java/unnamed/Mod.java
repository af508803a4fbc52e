package unnamed;

/**
 * The mod's start: creates one instance of each of its blocks and items and hands them to the host,
 * setting the host fields its code names.
 */
public class Mod {
    public static TorchBlock torch;
    public static BurnoutTorch burningTorch;
    public static LanternBlock lantern;
    public static LighterItem lighter;
    public static FoodItem food;
    // Head, chest, legs and feet, by slot index.
    public static SlotFillItem[] armour;

    public static void load() {
        torch = new TorchBlock(200, 80);
        burningTorch = new BurnoutTorch(201, 80, true);
        // Each variant is its own instance with its own id, as StartTest expects two BurnoutTorch
        // and two TimedTorchBlock.
        Blocks.unlitTorch = new BurnoutTorch(202, 96, false);
        Blocks.copperLantern = new TimedTorchBlock(203, 81, true);
        Blocks.copperLanternSpent = new TimedTorchBlock(204, 97, false);
        lantern = new LanternBlock(205, 82);
        Blocks.dispenser = new Dispenser(206);
        lighter = new LighterItem(500);
        food = new FoodItem(501, 6, true);
        armour = new SlotFillItem[4];
        for (int slot = 0; slot < armour.length; slot++) {
            // Gives ids 502 to 505, after food's 501.
            armour[slot] = new SlotFillItem(502 + slot, 2, 1, slot);
        }
    }
}
