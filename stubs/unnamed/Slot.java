package unnamed;

/** Stand-in for the host game's slot: one numbered slot of an inventory, shown at x, y. */
public class Slot {
    private final Inventory inventory;
    private final int index;

    public Slot(Inventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public boolean hasStack() {
        return getStack() != null;
    }

    public ItemStack getStack() {
        return inventory.getStackInSlot(index);
    }

    public ItemStack takeStack(int amount) {
        return inventory.decrStackSize(index, amount);
    }

    /** Called after a stack was taken out. */
    public void onTake(ItemStack stack) {
    }

    /** Whether a stack may be put in; hands on to canPlaceItem. */
    public boolean canPlace(ItemStack stack) {
        return canPlaceItem(stack);
    }

    public boolean canPlaceItem(ItemStack stack) {
        return true;
    }
}
