package unnamed;

import java.util.Random;

/** Stand-in for the host game's dispenser tile entity: nine slots. */
public class TileEntityDispenser extends TileEntity implements Inventory {
    private final ItemStack[] slots = new ItemStack[9];
    private final Random random = new Random();

    @Override
    public ItemStack[] stacks() {
        return slots;
    }

    /** Takes one item from a filled slot picked at random, or null when all are empty. */
    public ItemStack getDispensedStack() {
        int picked = -1;
        int filled = 0;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && random.nextInt(++filled) == 0) picked = i;
        }
        return picked < 0 ? null : decrStackSize(picked, 1);
    }
}
