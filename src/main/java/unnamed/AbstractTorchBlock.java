/*
 * Shared behaviour for a torch-shaped block with no collision box that attaches to one of the four
 * horizontal neighbours or to the block below. The attachment is kept in the metadata bits picked
 * out by getOrientationMask: values 1 to 4 are the horizontal sides, 5 is the floor and 0 means no
 * support. onBlockPlaced sets the orientation from the clicked side, and
 * setOrientationFromNeighbors recomputes it from the surrounding blocks. onNeighborChanged first
 * calls dropTorchIfCantStay, then removes the block if the support it faces is gone.
 * getSelectedBoundingBox reshapes the bounds for that orientation before delegating.
 */
package unnamed;

/**
 * Torch-like block attached to a side or the top of a block.
 * Subclasses may override getOrientationMask() and shouldDropOnRemoval().
 */
public abstract class AbstractTorchBlock extends Blocks {

    protected AbstractTorchBlock(int id, int texture) {
        super(id, texture, Material.circuits);
    }

    // ─── Hooks ────────────────────────────────────────────────────────────────

    /** Mask of the orientation bits in metadata. */
    protected int getOrientationMask() {
        // Three bits hold values 0 to 7, enough for orientations 1 to 5; any bits above the mask
        // are kept as flags by setOrientationFromNeighbors.
        return 7;
    }

    // ─── Shape ────────────────────────────────────────────────────────────────

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // No collision box, so entities pass through the block.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        // The same render type that TorchBlock returns.
        return 2;
    }

    protected boolean canAttachTo(World world, int x, int y, int z) {
        // A fence counts as support; in this class this check is used only for the block below.
        return world.isSolid(x, y, z) || world.getBlockId(x, y, z) == Blocks.fence.id;
    }

    // ─── Placement ────────────────────────────────────────────────────────────

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // True if any one support exists, whatever the current orientation is.
        if (world.isSolid(x - 1, y, z)) return true;
        if (world.isSolid(x + 1, y, z)) return true;
        if (world.isSolid(x, y, z - 1)) return true;
        if (world.isSolid(x, y, z + 1)) return true;
        return canAttachTo(world, x, y - 1, z);
    }

    @Override
    public void onBlockPlaced(World world, int x, int y, int z, int side) {
        // The existing metadata is the fallback, so clicking a side with no solid block behind it
        // leaves the orientation unchanged.
        int meta = world.getBlockMetadata(x, y, z);
        if (side == 1 && world.isSolid(x, y - 1, z)) meta = 5;
        if (side == 2 && world.isSolid(x, y, z + 1)) meta = 4;
        if (side == 3 && world.isSolid(x, y, z - 1)) meta = 3;
        if (side == 4 && world.isSolid(x + 1, y, z)) meta = 2;
        if (side == 5 && world.isSolid(x - 1, y, z)) meta = 1;
        // Each side value matches at most one case; for example side 4 with x+1 solid gives 2.
        world.setBlockMetadata(x, y, z, meta);
    }

    /**
     * Priority runs x-1, x+1, z-1, z+1, then below, so a torch with both x-1 and the floor solid
     * gets 1. Returns 0 without writing, and callers must handle that case.
     */
    protected int setOrientationFromNeighbors(World world, int x, int y, int z) {
        int meta  = world.getBlockMetadata(x, y, z);
        // The non-orientation bits are kept so they survive the rewrite.
        int flags = meta & ~getOrientationMask();
        int orientation;

        if      (world.isSolid(x - 1, y, z)) orientation = 1;
        else if (world.isSolid(x + 1, y, z)) orientation = 2;
        else if (world.isSolid(x, y, z - 1)) orientation = 3;
        else if (world.isSolid(x, y, z + 1)) orientation = 4;
        else if (canAttachTo(world, x, y - 1, z)) orientation = 5;
        else                                 orientation = 0;

        // With no support the metadata is left as it was, including any old orientation.
        if (orientation != 0) {
            world.setBlockMetadata(x, y, z, flags | orientation);
        }
        return orientation;
    }

    /**
     * Checks for any support rather than the one the torch faces; returns false once the block has
     * been cleared, so callers must stop treating it as present.
     */
    protected boolean dropTorchIfCantStay(World world, int x, int y, int z) {
        if (!canPlaceBlockAt(world, x, y, z)) {
            if (shouldDropOnRemoval()) {
                // Metadata is read here, before setBlock clears the position.
                dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            }
            world.setBlock(x, y, z, 0);
            return false;
        }
        return true;
    }

    /** Whether removal drops an item. */
    protected boolean shouldDropOnRemoval() {
        return true;
    }

    @Override
    public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
        // Stops here because the block is already gone.
        if (!dropTorchIfCantStay(world, x, y, z)) return;

        // Masking keeps flag bits out of the comparison; for example metadata 10 with mask 7 gives
        // orientation 2.
        int meta = world.getBlockMetadata(x, y, z) & getOrientationMask();
        boolean shouldDrop = false;

        // Each test fires only for the matching orientation, so an orientation-3 torch whose z-1
        // block is removed drops even if x-1 is solid.
        if (!world.isSolid(x - 1, y, z) && meta == 1) shouldDrop = true;
        if (!world.isSolid(x + 1, y, z) && meta == 2) shouldDrop = true;
        if (!world.isSolid(x, y, z - 1) && meta == 3) shouldDrop = true;
        if (!world.isSolid(x, y, z + 1) && meta == 4) shouldDrop = true;
        if (!canAttachTo(world, x, y - 1, z) && meta == 5) shouldDrop = true;

        if (shouldDrop) {
            if (shouldDropOnRemoval()) {
                dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            }
            world.setBlock(x, y, z, 0);
        }
    }

    // ─── Selection box ────────────────────────────────────────────────────────

    @Override
    public HitResult getSelectedBoundingBox(World world, int x, int y, int z, Vec3 pos1, Vec3 pos2) {
        // Orientation 0, 5 or any other value falls through to the standing box.
        int meta = world.getBlockMetadata(x, y, z) & getOrientationMask();
        float a = 0.15f;

        // With a = 0.15, an orientation-1 box spans x 0 to 0.3, y 0.2 to 0.8 and z 0.35 to 0.65.
        if      (meta == 1) this.setBlockBounds(0.0f,        0.2f, 0.5f - a, a * 2.0f, 0.8f, 0.5f + a);
        else if (meta == 2) this.setBlockBounds(1.0f - a * 2.0f, 0.2f, 0.5f - a, 1.0f, 0.8f, 0.5f + a);
        else if (meta == 3) this.setBlockBounds(0.5f - a, 0.2f, 0.0f,      0.5f + a, 0.8f, a * 2.0f);
        else if (meta == 4) this.setBlockBounds(0.5f - a, 0.2f, 1.0f - a * 2.0f, 0.5f + a, 0.8f, 1.0f);
        else                this.setBlockBounds(0.4f, 0.0f, 0.4f, 0.6f, 0.6f, 0.6f);

        // The bounds are stored on this block instance, so they must be set before super reads
        // them.
        return super.getSelectedBoundingBox(world, x, y, z, pos1, pos2);
    }
}
