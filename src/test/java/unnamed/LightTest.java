/*
 * Exercises the mod's light blocks and the lighter by placing them with Host.place and driving the
 * clock with Host.tickWhile or world.tick. Each test reads back block ids, metadata, boxes,
 * sounds, particles and spawned entities. Metadata carries the facing: a wall torch against a
 * block at lower x is 1, a torch on a floor or fence is 5, a standing lantern is 0 and a hanging
 * one 1. Burnout swaps the block id and keeps that metadata.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;

/** Torches, lanterns and the lighter in the stand-in world. Burnout timers are shared by position, so each test keeps its own y. */
public class LightTest {
    private World world;

    @Before
    public void setUp() {
        Mod.load();
        world = new World();
    }

    @Test
    public void torchGoesOnWallOrFenceAndVanishesWithoutSupport() {
        world.setBlock(0, 10, 0, Blocks.furnace.id);
        // Side 5 is the clicked face of the furnace at x 0, so the torch goes at x 1 and takes
        // metadata 1.
        assertTrue(Host.place(world, Mod.torch, 1, 10, 0, 5));
        assertEquals(1, world.getBlockMetadata(1, 10, 0));

        world.setBlock(5, 9, 5, Blocks.fence.id);
        // A fence below supports a floor torch although the fence is not opaque, and the torch
        // takes 5.
        assertTrue(Host.place(world, Mod.torch, 5, 10, 5, 1));
        assertEquals(5, world.getBlockMetadata(5, 10, 5));

        // With no neighbour at all the placement check fails, and Host.place returns false before
        // setting any block.
        assertFalse(Host.place(world, Mod.torch, 9, 10, 9, 1));

        // Removing the furnace takes the wall torch with it, and no item entity is spawned.
        world.setBlockWithNotify(0, 10, 0, 0);
        assertEquals(0, world.getBlockId(1, 10, 0));
        assertTrue(world.entities.isEmpty());
    }

    @Test
    public void torchFacingComesFromClickedFaceThenFirstSupport() {
        // Wall at z+1 and solid floor: the clicked wall face wins, the first support found when added.
        world.setBlock(0, 20, 1, Blocks.furnace.id);
        world.setBlock(0, 19, 0, Blocks.furnace.id);
        Host.place(world, Mod.torch, 0, 20, 0, 2);
        // Clicking face 2 of the wall at z+1 gives 4, even though the floor below could also hold
        // the torch.
        assertEquals(4, world.getBlockMetadata(0, 20, 0));
        world.setBlock(0, 20, 0, Mod.torch.id);
        assertEquals(4, world.getBlockMetadata(0, 20, 0));
        // Floor click with both: top face gives 5.
        Host.place(world, Mod.torch, 0, 20, 0, 1);
        assertEquals(5, world.getBlockMetadata(0, 20, 0));

        // With the facing cleared to 0, updateTick picks a support again and returns to the wall
        // facing 4, ahead of the floor.
        world.setBlockMetadata(0, 20, 0, 0);
        Mod.torch.updateTick(world, 0, 20, 0, new Random());
        assertEquals(4, world.getBlockMetadata(0, 20, 0));
    }

    @Test
    public void torchSelectionBoxFollowsFacing() {
        world.setBlock(0, 30, 0, Blocks.furnace.id);
        world.setBlock(5, 29, 0, Blocks.furnace.id);
        Host.place(world, Mod.torch, 1, 30, 0, 5);
        Host.place(world, Mod.torch, 5, 30, 0, 1);
        // The ray along x at y 30.5 and z 0.5 crosses the wall torch, whose box runs from x 1.0 to
        // 1.3, against the wall.
        BoundingBox wall = Mod.torch.getSelectedBoundingBox(world, 1, 30, 0, new Vec3(0, 30.5, 0.5), new Vec3(3, 30.5, 0.5)).box;
        assertEquals(1.0, wall.minX, 1e-6);
        assertEquals(1.3, wall.maxX, 1e-6);
        // A vertical ray through the floor torch at x 5.5: the box starts at x 5.4 and tops out at
        // 30.6.
        BoundingBox floor = Mod.torch.getSelectedBoundingBox(world, 5, 30, 0, new Vec3(5.5, 32, 0.5), new Vec3(5.5, 29, 0.5)).box;
        assertEquals(5.4, floor.minX, 1e-6);
        assertEquals(30.6, floor.maxY, 1e-6);
        // The ray at x 5.9 has no x step, and 5.9 lies outside the floor torch's x range, so
        // getSelectedBoundingBox returns null on its first axis.
        assertNull(Mod.torch.getSelectedBoundingBox(world, 5, 30, 0, new Vec3(5.9, 32, 0.5), new Vec3(5.9, 29, 0.5)));
    }

    @Test
    public void burningTorchBurnsOutIntoUnlitTorchKeepingFacing() {
        world.setBlock(0, 40, 0, Blocks.furnace.id);
        assertTrue(Host.place(world, Mod.burningTorch, 1, 40, 0, 5));
        // tickWhile stops once the block is no longer the burning torch, so out is the burnout
        // time; the allowed range is 3600 up to 6000 plus 20 ticks.
        long out = Host.tickWhile(world, 1, 40, 0, Mod.burningTorch.id);
        assertTrue("burnt out at " + out, out >= 3600 && out < 6000 + 20);
        assertEquals(Blocks.unlitTorch.id, world.getBlockId(1, 40, 0));
        assertEquals(1, world.getBlockMetadata(1, 40, 0));
        // By then the world holds five fizz sounds and five smoke particles, and no dropped
        // entity.
        assertEquals(5, Collections.frequency(world.sounds, "random.fizz"));
        assertEquals(5, Collections.frequency(world.particles, "smoke"));
        assertTrue(world.entities.isEmpty());

        // A floor torch beside a wall keeps its facing when onPlaced runs again, as after a restart.
        world.setBlock(5, 39, 0, Blocks.furnace.id);
        world.setBlock(4, 40, 0, Blocks.furnace.id);
        Host.place(world, Mod.burningTorch, 5, 40, 0, 1);
        // A second onPlaced must keep 5, the floor facing, rather than switch to the wall at x 4.
        Mod.burningTorch.onPlaced(world, 5, 40, 0);
        assertEquals(5, world.getBlockMetadata(5, 40, 0));
    }

    @Test
    public void burningTorchRemovedEarlyGetsAFreshTimerWhenPlacedAgain() {
        world.setBlock(0, 50, 0, Blocks.furnace.id);
        Host.place(world, Mod.burningTorch, 1, 50, 0, 5);
        while (world.getWorldTime() < 3000) world.tick();
        // Removed at tick 3000, before the 3600 minimum, then placed again at the same spot.
        world.setBlockWithNotify(1, 50, 0, 0);
        Host.place(world, Mod.burningTorch, 1, 50, 0, 5);
        long out = Host.tickWhile(world, 1, 50, 0, Mod.burningTorch.id);
        // Burning out no sooner than 3000 + 3600 = 6600 shows that the second placing starts a new
        // timer rather than keeping the one from tick 0.
        assertTrue("burnt out at " + out, out >= 3000 + 3600);
    }

    @Test
    public void burningTorchPopsOffWithoutDropAndShowsFlameOnlyWhileLit() {
        world.setBlock(0, 59, 0, Blocks.furnace.id);
        Host.place(world, Mod.burningTorch, 0, 60, 0, 1);
        // With the furnace below gone the floor torch has no support; it is removed and spawns no
        // item entity.
        world.setBlockWithNotify(0, 59, 0, 0);
        assertEquals(0, world.getBlockId(0, 60, 0));
        assertTrue(world.entities.isEmpty());

        // A fixed seed keeps the random counts the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < 100; i++) {
            Mod.burningTorch.randomDisplayTick(world, 0, 60, 0, random);
            // Both blocks are ticked at the now empty spot, and the particles are still recorded.
            Blocks.unlitTorch.randomDisplayTick(world, 0, 60, 0, random);
        }
        int smoke = Collections.frequency(world.particles, "smoke");
        // The test expects exactly 100 flames, one for each of the 100 loops, and a smoke count
        // strictly between 100 and 200.
        assertEquals(100, Collections.frequency(world.particles, "flame"));
        assertTrue(smoke > 100 && smoke < 200);
    }

    @Test
    public void copperLanternStandsOrHangsAndBurnsOutIntoSpentLantern() {
        world.setBlock(0, 69, 0, Blocks.furnace.id);
        world.setBlock(3, 71, 0, Blocks.fence.id);
        assertTrue(Host.place(world, Blocks.copperLantern, 0, 70, 0, 1));
        // Side 0 is a click on the fence's bottom face, so the lantern hangs at y 70 below the
        // fence at 71 and takes metadata 1.
        assertTrue(Host.place(world, Blocks.copperLantern, 3, 70, 0, 0));
        assertEquals(0, world.getBlockMetadata(0, 70, 0));
        assertEquals(1, world.getBlockMetadata(3, 70, 0));
        // A side-3 click at the spot already taken fails, as does a lantern at (9,70,9) with
        // nothing around it.
        assertFalse(Host.place(world, Blocks.copperLantern, 0, 70, 0, 3));
        assertFalse(Host.place(world, Blocks.copperLantern, 9, 70, 9, 1));
        // The standing lantern's collision box tops out at 70.59375 and the hanging one's starts
        // at 70.40625; the hanging lantern's selection box has the same lower edge.
        assertEquals(70.59375, Blocks.copperLantern.getCollisionBoundingBox(world, 0, 70, 0).maxY, 1e-6);
        assertEquals(70.40625, Blocks.copperLantern.getCollisionBoundingBox(world, 3, 70, 0).minY, 1e-6);
        assertEquals(70.40625, Blocks.copperLantern.getSelectedBoundingBox(world, 3, 70, 0, new Vec3(3.5, 72, 0.5), new Vec3(3.5, 69, 0.5)).box.minY, 1e-6);

        long out = Host.tickWhile(world, 3, 70, 0, Blocks.copperLantern.id);
        // The hanging lantern lasts at least 6000 and fewer than 7220 ticks, then becomes the
        // spent lantern, still hanging with metadata 1.
        assertTrue("burnt out at " + out, out >= 6000 && out < 7200 + 20);
        assertEquals(Blocks.copperLanternSpent.id, world.getBlockId(3, 70, 0));
        assertEquals(1, world.getBlockMetadata(3, 70, 0));
        assertTrue(world.sounds.contains("random.fizz"));
    }

    @Test
    public void copperLanternDropsSpentLanternWhenBrokenOrUnsupported() {
        world.setBlock(0, 79, 0, Blocks.furnace.id);
        world.setBlock(2, 79, 0, Blocks.furnace.id);
        Host.place(world, Blocks.copperLantern, 0, 80, 0, 1);
        Host.place(world, Blocks.copperLantern, 2, 80, 0, 1);

        // Broken by hand: the host drops the block's item, then clears it.
        Blocks.copperLantern.dropBlockAsItem(world, 0, 80, 0, world.getBlockMetadata(0, 80, 0));
        world.setBlockWithNotify(0, 80, 0, 0);
        // Removing the furnace under the second lantern pops it off, and that also spawns a drop.
        world.setBlockWithNotify(2, 79, 0, 0);
        assertEquals(0, world.getBlockId(2, 80, 0));
        // Two entities, one per lantern, each a single spent lantern, so the lit lantern drops its
        // own block in neither case.
        assertEquals(2, world.entities.size());
        for (Entity entity : world.entities) {
            ItemStack drop = ((EntityItem)entity).item;
            assertEquals(Blocks.copperLanternSpent.id, drop.itemID);
            assertEquals(1, drop.stackSize);
        }
    }

    @Test
    public void lanternIsABlockOfItsOwn() {
        assertTrue(Host.place(world, Mod.lantern, 0, 90, 0, 1));
        assertEquals(Mod.lantern.id, world.getBlockId(0, 90, 0));
        // Render type 19 and texture 82 come from LanternBlock itself; 82 is the value Mod.load
        // passes to it.
        assertEquals(19, Mod.lantern.getRenderType());
        assertEquals(82, Mod.lantern.textureForSide(0));
    }

    @Test
    public void lighterRelightsSpentLanternOrSetsFireAndWearsOut() {
        Player player = new Player(world, 0, 100, 0);
        ItemStack lighter = new ItemStack(Mod.lighter);
        world.setBlock(0, 100, 0, Blocks.copperLanternSpent.id);
        world.setBlockMetadata(0, 100, 0, 1);
        // Used on a spent lantern, the lighter returns true and swaps in the lit lantern, keeping
        // the hanging metadata 1.
        assertTrue(Mod.lighter.onItemUse(lighter, player, world, 0, 100, 0, 1));
        assertEquals(Blocks.copperLantern.id, world.getBlockId(0, 100, 0));
        assertEquals(1, world.getBlockMetadata(0, 100, 0));

        world.setBlock(5, 100, 0, Blocks.furnace.id);
        // On the top face of a furnace the lighter sets fire in the space above, (5,101,0).
        Mod.lighter.onItemUse(lighter, player, world, 5, 100, 0, 1);
        assertEquals(Blocks.fire.id, world.getBlockId(5, 101, 0));
        world.setBlock(5, 100, 1, Blocks.furnace.id);
        // Side 3 points to z+1, where the target space now holds a furnace, so no fire replaces
        // it.
        Mod.lighter.onItemUse(lighter, player, world, 5, 100, 0, 3);
        assertEquals(Blocks.furnace.id, world.getBlockId(5, 100, 1));
        // Three uses, including the one that lit nothing, give damage 3.
        assertEquals(3, lighter.getItemDamage());

        // Uses 4 to 64 bring the total to 64 and the lighter is still whole; the 65th use empties
        // the stack.
        for (int use = 3; use < 64; use++) Mod.lighter.onItemUse(lighter, player, world, 5, 100, 0, 3);
        assertEquals(1, lighter.stackSize);
        Mod.lighter.onItemUse(lighter, player, world, 5, 100, 0, 3);
        assertEquals(0, lighter.stackSize);
    }
}
