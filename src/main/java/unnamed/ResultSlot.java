package unnamed;

/**
 * Output slot that accepts no items and awards achievements when items are taken.
 */
public class ResultSlot extends Slot {

    /**
     * The player who takes items from this slot. Crafting hooks and stats are credited to this
     * player.
     */
    private Player container;

    public ResultSlot(Player entityplayer, Inventory iinventory1, int i, int j, int k) {
        super(iinventory1, i, j, k);
        container = entityplayer;
    }

    @Override
    public boolean canPlace(ItemStack itemstack) {
        return false;
    }
    
    @Override
    public void onTake(ItemStack itemstack) {
        // Crafting hooks and achievements run before the superclass handles the take.
        itemstack.onCrafting(container.worldObj, container);

        // Each check compares only the item ID, so any stack of that item triggers the stat
        // regardless of count.
        if (itemstack.itemID == Item.ingotIron.shiftedIndex) {
            container.addStat(Achievements.acquireIron, 1);
        }

        if (itemstack.itemID == Item.fishCooked.shiftedIndex) {
            container.addStat(Achievements.cookFish, 1);
        }

        if (itemstack.itemID == Item.ingotCopper.shiftedIndex) {
            container.addStat(Achievements.acquireCopper, 1);
        }
        
        super.onTake(itemstack);
    }
}
