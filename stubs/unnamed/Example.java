package unnamed;

/**
 * Example of the host's part: makes a world, loads the mod, places a lit torch against a solid
 * block the way the host places a block by hand, and runs the world's clock until it burns out.
 */
public class Example {
    public static void main(String[] args) {
        Mod.load();
        World world = new World();
        world.setBlock(0, 64, 0, Blocks.furnace.id);

        // The torch goes on the furnace's +x face (side 5).
        BurnoutTorch torch = Mod.burningTorch;
        if (torch.canPlaceOnSide(world, 1, 64, 0, 5)) {
            world.setBlockWithNotify(1, 64, 0, torch.id);
            torch.onBlockPlaced(world, 1, 64, 0, 5);
        }
        System.out.println("Lit torch (block " + world.getBlockId(1, 64, 0) + ") placed with facing "
                + world.getBlockMetadata(1, 64, 0));

        while (world.getBlockId(1, 64, 0) == torch.id) {
            world.tick();
        }
        System.out.println("At tick " + world.getWorldTime() + " it turned into block " + world.getBlockId(1, 64, 0)
                + (world.getBlockId(1, 64, 0) == Blocks.unlitTorch.id ? " (the unlit torch)" : "")
                + " with facing " + world.getBlockMetadata(1, 64, 0));
        System.out.println("Sounds: " + world.sounds + ", particles: " + world.particles);
    }
}
