/*
 * Torch block storing its attachment in metadata: 1 to 4 for the horizontal sides, 5 for the
 * floor. It ticks randomly, has no collision box, drops nothing and shows smoke. onBlockAdded
 * picks the orientation from its neighbours in priority order, then removes the torch if nothing
 * supports it. A random tick repeats this when the metadata is 0, and a neighbour change removes
 * the torch once the support it faces is gone.
 */
package unnamed;

import java.util.Random;

public class TorchBlock extends Blocks {
    protected TorchBlock(int id, int texture) {
        super(id, texture, Material.circuits);
        // Random ticks let updateTick repair a metadata value of 0.
        this.setTickRandomly(true);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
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
        return 2;
    }

    private boolean canAttachTo(World world, int x, int y, int z) {
        // A fence counts only as support from below.
        return world.isSolid(x, y, z) || world.getBlockId(x, y, z) == Blocks.fence.id;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // True if any single support exists.
        if (world.isSolid(x - 1, y, z)) {
            return true;
        } else if (world.isSolid(x + 1, y, z)) {
            return true;
        } else if (world.isSolid(x, y, z - 1)) {
            return true;
        } else if (world.isSolid(x, y, z + 1)) {
            return true;
        } else {
            return canAttachTo(world, x, y - 1, z);
        }
    }

    @Override
    public void onBlockPlaced(World world, int x, int y, int z, int side) {
        // Unchanged when the clicked side has no support; side 1 uses canAttachTo, so a fence
        // below also works.
        int meta = world.getBlockMetadata(x, y, z);
        if (side == 1 && canAttachTo(world, x, y - 1, z)) {
            meta = 5;
        }

        if (side == 2 && world.isSolid(x, y, z + 1)) {
            meta = 4;
        }

        if (side == 3 && world.isSolid(x, y, z - 1)) {
            meta = 3;
        }

        if (side == 4 && world.isSolid(x + 1, y, z)) {
            meta = 2;
        }

        if (side == 5 && world.isSolid(x - 1, y, z)) {
            meta = 1;
        }

        world.setBlockMetadata(x, y, z, meta);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        super.updateTick(world, x, y, z, random);
        // 0 means no orientation has been set, so it is recomputed.
        if (world.getBlockMetadata(x, y, z) == 0) {
            this.onBlockAdded(world, x, y, z);
        }

    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        // Priority order: with both x+1 and the floor solid, the torch gets 2.
        if (world.isSolid(x - 1, y, z)) {
            world.setBlockMetadata(x, y, z, 1);
        } else if (world.isSolid(x + 1, y, z)) {
            world.setBlockMetadata(x, y, z, 2);
        } else if (world.isSolid(x, y, z - 1)) {
            world.setBlockMetadata(x, y, z, 3);
        } else if (world.isSolid(x, y, z + 1)) {
            world.setBlockMetadata(x, y, z, 4);
        } else if (canAttachTo(world, x, y - 1, z)) {
            world.setBlockMetadata(x, y, z, 5);
        }

        // If no case matched, the metadata stays as it was and the torch is removed when
        // unsupported.
        this.dropTorchIfCantStay(world, x, y, z);
    }

    @Override
    public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
        if (this.dropTorchIfCantStay(world, x, y, z)) {
            // Compared unmasked, unlike getSelectedBoundingBox, which masks with 7.
            int meta = world.getBlockMetadata(x, y, z);
            boolean shouldRemove = false;
            if (!world.isSolid(x - 1, y, z) && meta == 1) {
                shouldRemove = true;
            }

            if (!world.isSolid(x + 1, y, z) && meta == 2) {
                shouldRemove = true;
            }

            if (!world.isSolid(x, y, z - 1) && meta == 3) {
                shouldRemove = true;
            }

            if (!world.isSolid(x, y, z + 1) && meta == 4) {
                shouldRemove = true;
            }

            if (!canAttachTo(world, x, y - 1, z) && meta == 5) {
                shouldRemove = true;
            }

            if (shouldRemove) {
                // Cleared without calling dropBlockAsItem.
                world.setBlock(x, y, z, 0);
            }
        }

    }

    private boolean dropTorchIfCantStay(World world, int x, int y, int z) {
        if (!this.canPlaceBlockAt(world, x, y, z)) {
            // Also cleared without a drop call.
            world.setBlock(x, y, z, 0);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int quantityDropped(Random random) {
        // Any drop path that uses this count yields zero items.
        return 0;
    }

    @Override
    public HitResult getSelectedBoundingBox(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // Orientation 0, 5 or any unlisted value uses the standing box.
        int meta = world.getBlockMetadata(x, y, z) & 7;
        float size = 0.15F;
        if (meta == 1) {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - size, size * 2.0F, 0.8F, 0.5F + size);
        } else if (meta == 2) {
            this.setBlockBounds(1.0F - size * 2.0F, 0.2F, 0.5F - size, 1.0F, 0.8F, 0.5F + size);
        } else if (meta == 3) {
            this.setBlockBounds(0.5F - size, 0.2F, 0.0F, 0.5F + size, 0.8F, size * 2.0F);
        } else if (meta == 4) {
            this.setBlockBounds(0.5F - size, 0.2F, 1.0F - size * 2.0F, 0.5F + size, 0.8F, 1.0F);
        } else {
            size = 0.1F;
            // The standing torch uses half-width 0.1, giving x and z 0.4 to 0.6 and y 0 to 0.6.
            this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, 0.6F, 0.5F + size);
        }

        return super.getSelectedBoundingBox(world, x, y, z, start, end);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        int meta = world.getBlockMetadata(x, y, z);
        double px = (float)x + 0.5F;
        double py = (float)y + 0.7F;
        double pz = (float)z + 0.5F;
        // Float constants widened to double.
        double up = 0.2199999988079071D;
        double offset = 0.27000001072883606D;
        // Smoke appears on roughly one display tick in ten.
        if (random.nextInt(10) != 0) {
            return;
        }
        if (meta == 1) {
            // Wall torches smoke 0.27 toward their wall and 0.22 higher; at x = 10 with metadata
            // 1, smoke is at x 10.23, y + 0.92.
            world.spawnParticle("smoke", px - offset, py + up, pz, 0.0D, 0.0D, 0.0D);
        } else if (meta == 2) {
            world.spawnParticle("smoke", px + offset, py + up, pz, 0.0D, 0.0D, 0.0D);
        } else if (meta == 3) {
            world.spawnParticle("smoke", px, py + up, pz - offset, 0.0D, 0.0D, 0.0D);
        } else if (meta == 4) {
            world.spawnParticle("smoke", px, py + up, pz + offset, 0.0D, 0.0D, 0.0D);
        } else {
            // Floor torches smoke at the centre, 0.7 above the base.
            world.spawnParticle("smoke", px, py, pz, 0.0D, 0.0D, 0.0D);
        }
    }
}
