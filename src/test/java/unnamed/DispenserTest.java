/*
 * Drives the dispenser block through its host hooks. Each test loads the mod and places the
 * dispenser at (0,10,0) facing +x through placeFacingEast. It powers the dispenser by setting a
 * power-providing block beside it, then checks the entities, aux effects, metadata and textures
 * the world records. Only setBlock, setBlockWithNotify and tick touch the world, so the delayed
 * power check and the spill on removal run through the world's own calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class DispenserTest {
    private World world;
    private Player player;
    /**
     * Block id 250, differing from the base class only in canProvidePower returning true; each
     * setUp builds a new one, and the Blocks constructor puts it in blocksList[250] over the
     * previous one.
     */
    private Blocks power;

    @Before
    public void setUp() {
        // Runs before every test so that Blocks.dispenser and the other host fields are set
        // whatever order the tests run in.
        Mod.load();
        world = new World();
        player = new Player(world, 0, 10, 3);
        power = new Blocks(250, 0, Material.circuits) {
            @Override
            public boolean canProvidePower() {
                return true;
            }
        };
    }

    /** Places the dispenser by hand with the player facing +x, so its front is +x (metadata 5). */
    private TileEntityDispenser placeFacingEast(ItemStack contents) {
        player.rotationYaw = 90;
        // Side 1 is the clicked face; the facing comes from onBlockPlacedBy on the next line,
        // which reads the yaw of 90 and sets metadata 5.
        Host.place(world, Blocks.dispenser, 0, 10, 0, 1);
        Blocks.dispenser.onBlockPlacedBy(world, 0, 10, 0, player);
        TileEntityDispenser inventory = (TileEntityDispenser)world.getBlockTileEntity(0, 10, 0);
        // Slot 4 is the only slot the tests fill, so every dispense here draws from it.
        inventory.setInventorySlotContents(4, contents);
        return inventory;
    }

    private void powerAndTick(int ticks) {
        // The power block goes at (0,10,-1), a side neighbour; setBlockWithNotify tells the
        // dispenser of the change, and the ticks then let its delayed check run.
        world.setBlockWithNotify(0, 10, -1, power.id);
        for (int i = 0; i < ticks; i++) world.tick();
    }

    @Test
    public void poweredDispenserShootsArrowOutOfItsFront() {
        TileEntityDispenser inventory = placeFacingEast(new ItemStack(Item.arrow.id, 3, 0));
        // After three ticks nothing has been fired, and the arrow appears on the fourth, so the
        // dispense waits on a later tick rather than firing within the neighbour change.
        powerAndTick(3);
        assertTrue(world.entities.isEmpty());
        world.tick();

        assertEquals(1, world.entities.size());
        EntityArrow arrow = (EntityArrow)world.entities.get(0);
        assertEquals(1.1, arrow.posX, 1e-6);
        assertEquals(0.5, arrow.posZ, 1e-6);
        assertTrue(arrow.motionX > 1 && Math.abs(arrow.motionZ) < 0.5);
        assertTrue(arrow.canBePickedUp);
        assertTrue(world.auxEffects.contains(1002));
        assertEquals(2, inventory.getStackInSlot(4).stackSize);
    }

    @Test
    public void dispenserFacesAwayFromSingleOpaqueNeighbourThenByYaw() {
        // Each row gives the furnace's x offset, its z offset and the expected metadata: a furnace
        // at z -1 gives 3, facing away from it. A new world per row keeps a single opaque
        // neighbour.
        int[][] neighbourAndFacing = {{0, -1, 3}, {0, 1, 2}, {-1, 0, 5}, {1, 0, 4}};
        for (int[] c : neighbourAndFacing) {
            World w = new World();
            w.setBlock(c[0], 0, c[1], Blocks.furnace.id);
            // Only setBlock runs here, with no player, so the facing comes from the block's own
            // added hook.
            w.setBlock(0, 0, 0, Blocks.dispenser.id);
            assertEquals(c[2], w.getBlockMetadata(0, 0, 0));
        }
        world.setBlock(0, 0, 0, Blocks.dispenser.id);
        int[] facingByYaw = {2, 5, 3, 4};
        for (int quarter = 0; quarter < 4; quarter++) {
            // Yaws 30, 120, 210 and 300 each lie 30 degrees into a quarter; 120 gives 5, the same
            // facing as the 90 used in placeFacingEast.
            player.rotationYaw = quarter * 90 + 30;
            Blocks.dispenser.onBlockPlacedBy(world, 0, 0, 0, player);
            assertEquals(facingByYaw[quarter], world.getBlockMetadata(0, 0, 0));
        }
    }

    @Test
    public void dispenserThrowsOtherItemsClicksWhenEmptyAndWaitsForPower() {
        // A single bread, so after the throw the slot is empty, which the second pulse relies on.
        placeFacingEast(new ItemStack(Item.bread.id, 1, 0));
        powerAndTick(4);
        EntityItem thrown = (EntityItem)world.entities.get(0);
        assertEquals(Item.bread.id, thrown.item.itemID);
        assertTrue(thrown.posX > 1 && thrown.motionX > 0);
        assertTrue(world.auxEffects.contains(1000));

        // Power is cleared and then set again by powerAndTick; with the slot now empty the
        // dispenser records effect 1001.
        world.setBlockWithNotify(0, 10, -1, 0);
        powerAndTick(4);
        assertTrue(world.auxEffects.contains(1001));

        // Power that ends before the check dispenses nothing.
        world.setBlockWithNotify(0, 10, -1, 0);
        // The count is compared after four ticks, the delay seen in the first test, so an effect
        // of either kind, 1000 or 1001, would show.
        int effects = world.auxEffects.size();
        world.setBlockWithNotify(0, 10, -1, power.id);
        world.setBlockWithNotify(0, 10, -1, 0);
        for (int i = 0; i < 4; i++) world.tick();
        assertEquals(effects, world.auxEffects.size());
    }

    @Test
    public void usingDispenserOpensItsInventory() {
        TileEntityDispenser inventory = placeFacingEast(null);
        // Returns true and leaves on the player the very tile entity placeFacingEast filled, not a
        // copy.
        assertTrue(Blocks.dispenser.onBlockActivated(world, 0, 10, 0, player));
        assertSame(inventory, player.openedInventory);
    }

    @Test
    public void breakingDispenserSpillsItsContentsInStacksOfTenToThirty() {
        placeFacingEast(new ItemStack(Item.arrow.id, 64, 0));
        // Clearing the block with notify runs its removal hook, which spills the 64 arrows as item
        // entities and takes the tile entity away.
        world.setBlockWithNotify(0, 10, 0, 0);
        int total = 0;
        for (Entity entity : world.entities) {
            ItemStack stack = ((EntityItem)entity).item;
            assertEquals(Item.arrow.id, stack.itemID);
            // Each stack holds 10 to 30 arrows, except that a smaller last stack may take whatever
            // brings the sum to exactly 64.
            assertTrue(stack.stackSize <= 30 && (stack.stackSize >= 10 || total + stack.stackSize == 64));
            total += stack.stackSize;
        }
        assertEquals(64, total);
        assertNull(world.getBlockTileEntity(0, 10, 0));
    }

    @Test
    public void texturesShowTheFrontOnItsFacing() {
        placeFacingEast(null);
        // Side 5 matches the metadata set on placing and shows the front texture 46; side 3 and
        // the top show other textures.
        assertEquals(46, Blocks.dispenser.getBlockTexture(world, 0, 10, 0, 5));
        assertEquals(45, Blocks.dispenser.getBlockTexture(world, 0, 10, 0, 3));
        assertEquals(62, Blocks.dispenser.getBlockTexture(world, 0, 10, 0, 1));
        // Without a world, textureForSide treats side 3 as the front and gives 46.
        assertEquals(46, Blocks.dispenser.textureForSide(3));
    }
}
