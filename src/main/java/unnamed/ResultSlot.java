/*
 * Holds the player so that taking a stack can run its onCrafting callback and credit stats for
 * iron ingots, cooked fish and copper ingots before the parent slot handles the take.
 */
package unnamed;

/**
 * Output slot that accepts no items and awards achievements when items are taken.
 */
public class ResultSlot extends Slot {

    private Player player;

    public ResultSlot(Player player, Inventory inventory, int slotIndex, int x, int y) {
        super(inventory, slotIndex, x, y);
        this.player = player;
    }

    @Override
    public boolean canPlace(ItemStack itemstack) {
        // Rejects every stack, so this slot can only be emptied.
        return false;
    }
    
    @Override
    public void onTake(ItemStack itemstack) {
        itemstack.onCrafting(player.worldObj, player);

        if (itemstack.itemID == Item.ingotIron.shiftedIndex) {
            player.addStat(Achievements.acquireIron, 1);
        }

        if (itemstack.itemID == Item.fishCooked.shiftedIndex) {
            player.addStat(Achievements.cookFish, 1);
        }

        if (itemstack.itemID == Item.ingotCopper.shiftedIndex) {
            player.addStat(Achievements.acquireCopper, 1);
        }
        
        super.onTake(itemstack);
    }
}
