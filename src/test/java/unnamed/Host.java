package unnamed;

/** The host's part in the tests: placing a block by hand and running the clock. */
final class Host {
    private Host() {
    }

    /** Places the block as the host does for a click on the given face: the check, the block, its placed hook. */
    static boolean place(World world, Blocks block, int x, int y, int z, int side) {
        if (!block.canPlaceOnSide(world, x, y, z, side)) return false;
        world.setBlockWithNotify(x, y, z, block.id);
        block.onBlockPlaced(world, x, y, z, side);
        return true;
    }

    /** Ticks the world until the block at the position is no longer the given one, and returns the time. */
    static long tickWhile(World world, int x, int y, int z, int id) {
        // Capped at time 20000, so a block that never changes still ends the loop; the time
        // returned then fails the callers' upper bounds.
        while (world.getBlockId(x, y, z) == id && world.getWorldTime() < 20000) {
            world.tick();
        }
        return world.getWorldTime();
    }
}
