/*
 * Checks the mod's food and armour items, the crafting and furnace result slots and the reforge
 * station's reach, each test using its own player in a fresh world after Mod.load. The slot tests
 * hand the slots suppliers that return arrays held by the test. After takeStack and onTake, the
 * test reads those same arrays to see what was used up, replaced or cleared, and reads
 * player.stats for the achievements awarded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Food, armour, the result slots and the reforge station. */
public class ItemsAndSlotsTest {
    private World world;
    private Player player;

    @Before
    public void setUp() {
        Mod.load();
        world = new World();
        player = new Player(world, 0, 0, 0);
    }

    @Test
    public void eatingBelowFullHealthHealsAndUsesOne() {
        ItemStack food = new ItemStack(Mod.food.id, 3, 0);
        player.health = 10;
        // Health 10 rises by 6 to 16 and the stack of 3 drops to 2, with one eat sound.
        Mod.food.onItemEaten(food, world, player);
        assertEquals(16, player.health);
        assertEquals(2, food.stackSize);
        assertTrue(world.sounds.contains("random.eat"));

        // At health 20 eating is refused: health, stack size and the sound list all stay as they
        // were, the list still holding only the first sound.
        player.health = 20;
        Mod.food.onItemEaten(food, world, player);
        assertEquals(20, player.health);
        assertEquals(2, food.stackSize);
        assertEquals(1, world.sounds.size());
        assertEquals(8, Mod.food.maxStackSize);
        assertTrue(Mod.food.isWolfFood());
    }

    @Test
    public void armourGoesIntoItsEmptySlotOnly() {
        // Base values by slot; maxDamage must equal the base times 3, shifted left by the item's
        // own shift, so slot 0 gives 33 << shift.
        int[] base = {11, 16, 15, 13};
        for (int slot = 0; slot < 4; slot++) {
            SlotFillItem armour = Mod.armour[slot];
            assertEquals((base[slot] * 3) << armour.shift, armour.maxDamage);

            ItemStack held = new ItemStack(armour);
            // The held stack drops to 0 and the piece lands in armour slot 3 - slot, so slot 0,
            // the head in Mod, goes to index 3.
            armour.onItemRightClick(held, world, player);
            assertEquals(0, held.stackSize);
            assertEquals(armour.id, player.inventory.armorItemInSlot(3 - slot).itemID);

            ItemStack second = new ItemStack(armour);
            // With that slot already filled, a second right click leaves the stack at 1.
            armour.onItemRightClick(second, world, player);
            assertEquals(1, second.stackSize);
        }
    }

    @Test
    public void takingCraftedResultUsesIngredientsLeavesContainersAndAwards() {
        Item bucket = new Item(600);
        Item milk = new Item(601);
        milk.containerItem = bucket;
        ItemStack[] grid = new ItemStack[9];
        // The result is a workbench, which the award check below expects to map to buildWorkBench.
        ItemStack[] result = {new ItemStack(Blocks.workbench.id, 1, 0)};
        grid[0] = new ItemStack(Blocks.furnace.id, 3, 0);
        grid[4] = new ItemStack(milk.id, 1, 0);
        // The lambdas return the same arrays on each call, so changes the slot makes show up in
        // grid and result here.
        CraftingResultSlot slot = new CraftingResultSlot(player, () -> grid, () -> result, 0, 124, 35);
        assertFalse(slot.canPlace(new ItemStack(Item.arrow)));

        // takeStack(1) removes the result, then onTake uses one of each filled cell: the furnace
        // stack of 3 drops to 2, and the milk becomes its containerItem, the bucket, rather than
        // vanishing.
        slot.onTake(slot.takeStack(1));
        assertNull(result[0]);
        assertEquals(2, grid[0].stackSize);
        assertEquals(bucket.id, grid[4].itemID);
        assertEquals(Integer.valueOf(1), player.stats.get(Achievements.buildWorkBench));
    }

    @Test
    public void craftingAwardsTheAchievementOfEachResult() {
        Object[][] resultAndAchievement = {
            {Item.woodenPickaxe, Achievements.buildPickaxe}, {Item.stonePickaxe, Achievements.buildBetterPickaxe},
            {Item.goldHoe, Achievements.buildHoe}, {Item.diamondHoe, Achievements.buildDiamondHoe},
            {Item.diamondSword, Achievements.buildSword}, {Item.bread, Achievements.makeBread},
            {Item.cake, Achievements.bakeCake}, {Blocks.furnace, Achievements.buildFurnace}};
        for (Object[] c : resultAndAchievement) {
            // A fresh player per row, so stats holds only this row's award, checked as size 1.
            Player crafter = new Player(world, 0, 0, 0);
            // Rows mix items and blocks, so the id is read from whichever type c[0] is.
            int id = c[0] instanceof Item ? ((Item)c[0]).id : ((Blocks)c[0]).id;
            ItemStack[] result = {new ItemStack(id, 1, 0)};
            // The grid is a new empty array on each call, so the award depends on the result
            // alone.
            CraftingResultSlot slot = new CraftingResultSlot(crafter, () -> new ItemStack[9], () -> result, 0, 0, 0);
            slot.onTake(slot.takeStack(1));
            assertEquals(1, crafter.stats.size());
            assertEquals(Integer.valueOf(1), crafter.stats.get(c[1]));
        }
    }

    @Test
    public void furnaceResultAwardsIronFishAndCopperOnly() {
        Object[][] resultAndAchievement = {
            {Item.ingotIron, Achievements.acquireIron}, {Item.fishCooked, Achievements.cookFish},
            {Item.ingotCopper, Achievements.acquireCopper}, {Item.bread, null}};
        for (Object[] c : resultAndAchievement) {
            Player smelter = new Player(world, 0, 0, 0);
            ItemStack[] output = {new ItemStack((Item)c[0])};
            // The bread row expects no award at all, so stats stays at size 0.
            ResultSlot slot = new ResultSlot(smelter, () -> output, 0, 116, 35);
            assertFalse(slot.canPlace(new ItemStack(Item.arrow)));
            slot.onTake(slot.takeStack(1));
            assertEquals(c[1] == null ? 0 : 1, smelter.stats.size());
            if (c[1] != null) assertEquals(Integer.valueOf(1), smelter.stats.get(c[1]));
        }
    }

    @Test
    public void reforgeStationUsableWithinEightBlocksWhileInPlace() {
        ReforgeTileEntity station = new ReforgeTileEntity();
        world.setBlockTileEntity(2, 5, 2, station);
        // The station's block centre is (2.5,5.5,2.5): y 13.5 is exactly 8 away and allowed, 13.6
        // is 8.1 away and refused, so the limit includes 8.
        assertTrue(station.canInteractWith(new Player(world, 2.5, 13.5, 2.5)));
        assertFalse(station.canInteractWith(new Player(world, 2.5, 13.6, 2.5)));

        // A new tile entity at the same position leaves the old one out of place, and then it
        // refuses even a player at its centre.
        world.setBlockTileEntity(2, 5, 2, new ReforgeTileEntity());
        assertFalse(station.canInteractWith(new Player(world, 2.5, 5.5, 2.5)));
    }
}
