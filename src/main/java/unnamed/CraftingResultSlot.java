/*
 * Result slot of a crafting grid: nothing can be placed into it, and taking from it triggers
 * crafting. onTake calls onCrafting, which runs the stack's onCrafted hook and awards at most one
 * achievement chosen by item id. It then uses up one item from each occupied grid slot, putting a
 * container item in its place where the item has one. amountCrafted grows in takeStack and in
 * onCrafting(stack, amount) and is reset to zero by onCrafting(stack).
 */
package unnamed;

public class CraftingResultSlot extends Slot {

    /**
     * The grid whose ingredients are consumed; the result inventory is passed to super.
     */
    private final Inventory craftingInventory;
    private Player player;
    private int amountCrafted;

	public CraftingResultSlot(Player player, Inventory craftingInventory, Inventory resultInventory, int slotIndex, int x, int y) {
		super(resultInventory, slotIndex, x, y);
        this.player = player;
        this.craftingInventory = craftingInventory;
	}

    @Override
    public boolean canPlaceItem(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack takeStack(int amount) {
        if (this.hasStack()) {
            // Counts only what is actually there; asking for 64 from a 4-item stack adds 4.
            this.amountCrafted += Math.min(amount, this.getStack().stackSize);
        }

        return super.takeStack(amount);
    }

    /**
     * The amount is added, then the single-argument overload resets the count to 0.
     */
    protected void onCrafting(ItemStack stack, int amount) {
        this.amountCrafted += amount;
        this.onCrafting(stack);
    }

    protected void onCrafting(ItemStack stack) {
        stack.onCrafted(this.player.world, this.player);
        this.amountCrafted = 0;
        // The else-if chain awards at most one achievement: every hoe except diamond shares
        // buildHoe, every sword shares buildSword, and the diamond hoe has its own.
        if (stack.itemId == Blocks.workbench.id) {
            this.player.addStat(Achievements.buildWorkBench, 1);
        } else if (stack.itemId == Item.woodenPickaxe.id) {
            this.player.addStat(Achievements.buildPickaxe, 1);
        } else if (stack.itemId == Blocks.furnace.id) {
            this.player.addStat(Achievements.buildFurnace, 1);
        } else if (stack.itemId == Item.woodenHoe.id) {
            this.player.addStat(Achievements.buildHoe, 1);
        } else if (stack.itemId == Item.stoneHoe.id) {
            this.player.addStat(Achievements.buildHoe, 1);
        } else if (stack.itemId == Item.ironHoe.id) {
            this.player.addStat(Achievements.buildHoe, 1);
        } else if (stack.itemId == Item.goldHoe.id) {
            this.player.addStat(Achievements.buildHoe, 1);
        } else if (stack.itemId == Item.bread.id) {
            this.player.addStat(Achievements.makeBread, 1);
        } else if (stack.itemId == Item.cake.id) {
            this.player.addStat(Achievements.bakeCake, 1);
        } else if (stack.itemId == Item.stonePickaxe.id) {
            this.player.addStat(Achievements.buildBetterPickaxe, 1);
        } else if (stack.itemId == Item.woodenSword.id) {
            this.player.addStat(Achievements.buildSword, 1);
        } else if (stack.itemId == Item.stoneSword.id) {
            this.player.addStat(Achievements.buildSword, 1);
        } else if (stack.itemId == Item.ironSword.id) {
            this.player.addStat(Achievements.buildSword, 1);
        } else if (stack.itemId == Item.goldSword.id) {
            this.player.addStat(Achievements.buildSword, 1);
        } else if (stack.itemId == Item.diamondSword.id) {
            this.player.addStat(Achievements.buildSword, 1);
        } else if (stack.itemId == Item.diamondHoe.id) {
            this.player.addStat(Achievements.buildDiamondHoe, 1);
        }

    }

    @Override
    public void onTake(ItemStack stack) {
        // Hooks and achievements run before the grid is changed.
        this.onCrafting(stack);

        // Use up one of each ingredient, leaving container items behind
        for(int slot = 0; slot < this.craftingInventory.getSizeInventory(); ++slot) {
            ItemStack ingredient = this.craftingInventory.getStackInSlot(slot);
            if (ingredient != null) {
                // Removes one item from every occupied slot, whatever the recipe.
                this.craftingInventory.decrStackSize(slot, 1);
                if (ingredient.getItem().hasContainerItem()) {
                    // Overwrites the slot with a new stack of the container item.
                    this.craftingInventory.setInventorySlotContents(slot, new ItemStack(ingredient.getItem().getContainerItem()));
                }
            }
        }

    }
}
