package unnamed;

/** Stand-in for the host game's inventory: numbered slots of stacks, kept in stacks(). */
public interface Inventory {
    ItemStack[] stacks();

    default int getSizeInventory() {
        return stacks().length;
    }

    default ItemStack getStackInSlot(int slot) {
        return stacks()[slot];
    }

    /** Takes up to amount from the slot, emptying it when nothing is left. */
    default ItemStack decrStackSize(int slot, int amount) {
        ItemStack stack = stacks()[slot];
        if (stack == null) return null;
        if (stack.stackSize <= amount) {
            stacks()[slot] = null;
            return stack;
        }
        stack.stackSize -= amount;
        return new ItemStack(stack.itemID, amount, stack.getItemDamage());
    }

    default void setInventorySlotContents(int slot, ItemStack stack) {
        stacks()[slot] = stack;
    }
}
