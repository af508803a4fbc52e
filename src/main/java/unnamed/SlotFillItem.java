/*
 * Wearable item whose durability and slot count come from the slot index, and which a right click
 * moves into the matching empty armour slot.
 */
package unnamed;

public class SlotFillItem extends Item {

    // Slot arrays
    private static final int[] slotCounts = new int[]{3, 8, 6, 3};  // Slot config per slot index
    private static final int[] durations = new int[]{11, 16, 15, 13};  // Base uses per slot index

    public final int shift, slotIndex, slotCount, tier;

    public SlotFillItem(int baseId, int shift, int tier, int slotIndex) {
        super(baseId);
        this.shift = shift;
        this.slotIndex = slotIndex;
        this.tier = tier;

        // slotIndex must be 0 to 3, or these array lookups throw.
        slotCount = slotCounts[slotIndex];
        // Evaluates as (durations[slotIndex] * 3) << shift, since * binds tighter than <<; slot 0
        // with shift 1 gives 11 * 3 = 33, doubled to 66.
        setMaxDamage(durations[slotIndex]*3<<shift);
        maxStackSize = 1;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World world, Player entityplayer) {
        // Slot index 0 to 3 maps to armour slot 3 - slotIndex and inventory index 36 plus that
        // slot, so 0 lands in 39; the held stack is emptied by setting its size to 0 after
        // copying, and an occupied slot leaves it unchanged.
        if(slotIndex == 0 && entityplayer.inventory.armorItemInSlot(3) == null) { //head location empty
            entityplayer.inventory.setInventorySlotContents(39, itemstack.copy());
            itemstack.stackSize = 0;
        } else if(slotIndex == 1 && entityplayer.inventory.armorItemInSlot(2) == null) { //chest location empty
            entityplayer.inventory.setInventorySlotContents(38, itemstack.copy());
		    itemstack.stackSize = 0;
        } else if(slotIndex == 2 && entityplayer.inventory.armorItemInSlot(1) == null) { //legs location empty
            entityplayer.inventory.setInventorySlotContents(37, itemstack.copy());
		    itemstack.stackSize = 0;
        } else if(slotIndex == 3 && entityplayer.inventory.armorItemInSlot(0) == null) { //feet location empty
            entityplayer.inventory.setInventorySlotContents(36, itemstack.copy());
		    itemstack.stackSize = 0;
        }
        return itemstack;
    }

}
