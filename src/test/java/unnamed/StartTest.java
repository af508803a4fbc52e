/*
 * Calls Mod.load, counts the registered blocks and items by exact class, and checks that each host
 * field set by the mod holds a block of the expected kind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class StartTest {

    @Test
    public void loadRegistersEachBlockAndItemAndSetsHostFields() {
        // Other tests also call Mod.load; each block goes into blocksList at its fixed id, so a
        // repeated load replaces blocks rather than adding more.
        Mod.load();
        Map<Class<?>, Integer> count = new HashMap<>();
        // Counting by getClass leaves out the plain Item that each block constructor registers for
        // its id, and anonymous subclasses count as classes of their own.
        for (Blocks block : Blocks.blocksList) {
            if (block != null) count.merge(block.getClass(), 1, Integer::sum);
        }
        for (Item item : Item.itemsList) {
            if (item != null) count.merge(item.getClass(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(1), count.get(TorchBlock.class));
        assertEquals(Integer.valueOf(2), count.get(BurnoutTorch.class));
        assertEquals(Integer.valueOf(2), count.get(TimedTorchBlock.class));
        assertEquals(Integer.valueOf(1), count.get(LanternBlock.class));
        assertEquals(Integer.valueOf(1), count.get(Dispenser.class));
        assertEquals(Integer.valueOf(1), count.get(LighterItem.class));
        assertEquals(Integer.valueOf(1), count.get(FoodItem.class));
        assertEquals(Integer.valueOf(4), count.get(SlotFillItem.class));

        // The unlit torch is a second BurnoutTorch, distinct from Mod.burningTorch, which is why
        // that class counts 2; the two lanterns likewise give TimedTorchBlock 2.
        assertTrue(Blocks.unlitTorch instanceof BurnoutTorch && Blocks.unlitTorch != Mod.burningTorch);
        assertTrue(Blocks.copperLantern instanceof TimedTorchBlock);
        assertTrue(Blocks.copperLanternSpent instanceof TimedTorchBlock && Blocks.copperLanternSpent != Blocks.copperLantern);
        assertTrue(Blocks.dispenser instanceof Dispenser);
    }
}
