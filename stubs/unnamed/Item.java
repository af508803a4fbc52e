package unnamed;

import java.util.Random;

/**
 * Stand-in for the host game's item base class and item registry: the hooks the mod's items
 * override, with plain defaults, and the host items the mod names. Blocks register an item of
 * their own under their id.
 */
public class Item {
    public static final Item[] itemsList = new Item[1024];
    protected static final Random itemRand = new Random();
    protected static final Random random = itemRand;

    public static final Item arrow = new Item(256), snowball = new Item(257), egg = new Item(258),
            woodenPickaxe = new Item(259), stonePickaxe = new Item(260), woodenHoe = new Item(261),
            stoneHoe = new Item(262), ironHoe = new Item(263), goldHoe = new Item(264), diamondHoe = new Item(265),
            woodenSword = new Item(266), stoneSword = new Item(267), ironSword = new Item(268),
            goldSword = new Item(269), diamondSword = new Item(270), bread = new Item(271), cake = new Item(272),
            ingotIron = new Item(273), fishCooked = new Item(274), ingotCopper = new Item(275);

    public final int id;
    public final int shiftedIndex;
    public int maxStackSize = 64;
    int maxDamage;
    // Left in the crafting grid when this item is used up there, as a bucket is.
    Item containerItem;

    public Item(int id) {
        this.id = id;
        this.shiftedIndex = id;
        itemsList[id] = this;
    }

    protected void setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public boolean hasContainerItem() {
        return containerItem != null;
    }

    public Item getContainerItem() {
        return containerItem;
    }

    public boolean onItemUse(ItemStack stack, Player player, World world, int x, int y, int z, int side) {
        return false;
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        return stack;
    }

    public ItemStack onItemEaten(ItemStack stack, World world, Player player) {
        return stack;
    }
}
