package unnamed;

import java.util.Random;

/**
 * Stand-in for the host game's block base class and block registry: the hooks the mod's blocks
 * override, with plain defaults, and the host blocks the mod names.
 */
public class Blocks {
    public static final Blocks[] blocksList = new Blocks[256];
    public static final boolean[] opaqueCubeLookup = new boolean[256];

    public static final Blocks workbench = new Blocks(1, 59, Material.rock);
    public static final Blocks furnace = new Blocks(2, 44, Material.rock);
    // Neither a fence nor fire fills its space, so neither counts as solid.
    public static final Blocks fence = new Blocks(3, 4, Material.rock) {
        @Override
        public boolean isOpaqueCube() {
            return false;
        }
    };
    public static final Blocks fire = new Blocks(4, 31, Material.circuits) {
        @Override
        public boolean isOpaqueCube() {
            return false;
        }
    };
    // Set by the mod's start.
    public static Blocks dispenser, unlitTorch, copperLantern, copperLanternSpent;

    public final int id;
    public final int blockID;
    public int textureIndex;
    boolean tickRandomly;
    double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

    protected Blocks(int id, Material material) {
        this.id = id;
        this.blockID = id;
        // A taken id is silently replaced in this stub, unlike the host's block class, which
        // throws for an occupied slot.
        blocksList[id] = this;
        opaqueCubeLookup[id] = isOpaqueCube();
        // The block's own item, so stacks of the block have an item too.
        new Item(id);
    }

    protected Blocks(int id, int texture, Material material) {
        this(id, material);
        this.textureIndex = texture;
    }

    protected void setTickRandomly(boolean tickRandomly) {
        this.tickRandomly = tickRandomly;
    }

    protected void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return BoundingBox.of(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    public boolean isOpaqueCube() {
        return true;
    }

    public boolean renderAsNormalBlock() {
        return true;
    }

    public int getRenderType() {
        return 0;
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        return world.getBlockId(x, y, z) == 0;
    }

    public boolean canPlaceOnSide(World world, int x, int y, int z, int side) {
        return canPlaceBlockAt(world, x, y, z);
    }

    public boolean canStayAt(World world, int x, int y, int z) {
        return true;
    }

    public void onBlockPlaced(World world, int x, int y, int z, int side) {
    }

    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity) {
    }

    /** Called by the world when the block is put in; hands on to onPlaced. */
    public void onBlockAdded(World world, int x, int y, int z) {
        onPlaced(world, x, y, z);
    }

    public void onPlaced(World world, int x, int y, int z) {
    }

    /** Called by the world when the block is replaced; hands on to onBlockRemoved. */
    public void onBlockRemoval(World world, int x, int y, int z) {
        onBlockRemoved(world, x, y, z);
    }

    public void onBlockRemoved(World world, int x, int y, int z) {
    }

    public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
    }

    public void updateTick(World world, int x, int y, int z, Random random) {
    }

    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
    }

    public int tickRate() {
        return 10;
    }

    public int getTickRate() {
        return tickRate();
    }

    public int quantityDropped(Random random) {
        return 1;
    }

    public int idDropped(int meta, Random random) {
        return id;
    }

    /** Drops idDropped times quantityDropped as an item entity at the block's centre. */
    public void dropBlockAsItem(World world, int x, int y, int z, int meta) {
        int count = quantityDropped(world.random);
        int dropId = idDropped(meta, world.random);
        if (count > 0 && dropId > 0) {
            world.spawnEntity(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, new ItemStack(dropId, count, 0)));
        }
    }

    /** The block's bounds in the world when the segment from start to end crosses them, else null. */
    public HitResult getSelectedBoundingBox(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        setBlockBoundsBasedOnState(world, x, y, z);
        double[] from = {start.x, start.y, start.z};
        double[] to = {end.x, end.y, end.z};
        double[] low = {x + minX, y + minY, z + minZ};
        double[] high = {x + maxX, y + maxY, z + maxZ};
        double enter = 0, leave = 1;
        for (int i = 0; i < 3; i++) {
            double step = to[i] - from[i];
            if (step == 0) {
                if (from[i] < low[i] || from[i] > high[i]) return null;
                continue;
            }
            double a = (low[i] - from[i]) / step;
            double b = (high[i] - from[i]) / step;
            enter = Math.max(enter, Math.min(a, b));
            leave = Math.min(leave, Math.max(a, b));
        }
        if (enter > leave) return null;
        return new HitResult(BoundingBox.of(low[0], low[1], low[2], high[0], high[1], high[2]));
    }

    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
    }

    public void setBlockBoundsForItemRender() {
    }

    public boolean onBlockActivated(World world, int x, int y, int z, Player player) {
        return false;
    }

    public int textureForSide(int side) {
        return textureIndex;
    }

    /** The texture of a side of the block as placed in the world. */
    public int getBlockTexture(BlockAccess blockAccess, int x, int y, int z, int side) {
        return textureForSide(side);
    }

    public boolean canProvidePower() {
        return false;
    }
}
