package unnamed;

/** Stand-in for the host game's player inventory: 36 slots, then armour 0-3 in slots 36-39. */
public class InventoryPlayer implements Inventory {
    private final ItemStack[] slots = new ItemStack[40];

    @Override
    public ItemStack[] stacks() {
        return slots;
    }

    public ItemStack armorItemInSlot(int armorSlot) {
        return slots[36 + armorSlot];
    }
}
