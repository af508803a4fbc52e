package unnamed;

/** Stand-in for the host game's stack of items: an item id, a count and the damage taken. */
public class ItemStack {
    public final int itemID;
    public final int itemId;
    public int stackSize;
    private int damage;

    public ItemStack(Item item) {
        this(item.id, 1, 0);
    }

    public ItemStack(int id, int count, int damage) {
        this.itemID = id;
        this.itemId = id;
        this.stackSize = count;
        this.damage = damage;
    }

    public Item getItem() {
        return Item.itemsList[itemID];
    }

    public int getItemDamage() {
        return damage;
    }

    public ItemStack copy() {
        return new ItemStack(itemID, stackSize, damage);
    }

    /** Wears the item; once worn past its maximum it breaks and one is used up. */
    public void damageItem(int amount, Player player) {
        int maxDamage = getItem().maxDamage;
        if (maxDamage <= 0) return;
        damage += amount;
        if (damage > maxDamage) {
            // Unlike the host game, damage is not reset after a break.
            stackSize--;
        }
    }

    /** Called when the stack was made by crafting or smelting; hands on to onCrafted. */
    public void onCrafting(World world, Player player) {
        onCrafted(world, player);
    }

    public void onCrafted(World world, Player player) {
    }
}
