/*
 * Lantern that hangs below a block (metadata 1) or stands on one (metadata 0); the active variant
 * burns out. When added, an active lantern records a random burnout world time in a static map
 * keyed by world and packed position, then schedules an update every 20 ticks. updateTick
 * reschedules until that time has passed, then plays a fizz and replaces the block with the spent
 * lantern, keeping its metadata. Removing the block deletes its entry, and a tick that finds no
 * entry creates a new one. Every drop is the spent lantern.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Lantern that burns out after a random lifetime and turns into the spent copper lantern.
 */
public class TimedTorchBlock extends Blocks {

    /**
     * The rescheduling interval, also returned by getTickRate.
     */
    private static final int tickRate = 20;
    /**
     * Lifetime bounds in ticks, both inclusive.
     */
    private static final int minLifetime = 6000;
    private static final int maxLifetime = 7200;

    /**
     * Burnout times are kept in memory only, by world and then by packed position, and shared by
     * every instance. They are lost on reload.
     */
    private static final Map burnoutTimes = new WeakHashMap();

    /**
     * Only active instances tick and use the burnout map.
     */
    private final boolean isActive;

    protected TimedTorchBlock(int id, int texture, boolean active) {
        super(id, texture, Material.iron);
        this.isActive = active;
        if (active) {
            setTickRandomly(true);
        }
    }

    private static Long encodePos(int x, int y, int z) {
        // x is shifted up 40 bits; y and z keep their low 20 bits, so z = -1 packs as 0xFFFFF and
        // (1, 2, 3) packs as (1<<40)|(2<<20)|3.
        return Long.valueOf(((long)x << 40) | (((long)y & 0xFFFFFL) << 20) | ((long)z & 0xFFFFFL));
    }

    /** The burnout times of one world, so lanterns at one position in two worlds keep their own. */
    private static Map timers(World world) {
        // WeakHashMap keys let a world's entries go once that world is no longer strongly
        // referenced.
        return (Map)burnoutTimes.computeIfAbsent(world, w -> new HashMap());
    }

    @Override
    public int getTickRate() {
        return tickRate;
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
        return 18;
    }

    protected boolean canAttachTo(World world, int x, int y, int z) {
        return world.isSolid(x, y, z) || world.getBlockId(x, y, z) == Blocks.fence.id;
    }

    // ─── Shape ────────────────────────────────────────────────────────────────

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
        // Hanging box spans y 0.40625 to 1 and standing box spans y 0 to 0.59375, both 0.3125 to
        // 0.6875 across.
        if (blockAccess.getBlockMetadata(x, y, z) == 1) setBlockBounds(0.3125f, 0.40625f, 0.3125f, 0.6875f, 1f, 0.6875f);
        else                                            setBlockBounds(0.3125f, 0f,       0.3125f, 0.6875f, 0.59375f, 0.6875f);
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // The item render uses the standing shape.
        setBlockBounds(0.3125f, 0f, 0.3125f, 0.6875f, 0.59375f, 0.6875f);
    }

    // ─── Drops ────────────────────────────────────────────────────────────────

    @Override
    public int idDropped(int meta, Random random) {
        // Active or spent, the drop is always the spent lantern.
        return Blocks.copperLanternSpent.id;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        if (world.getBlockMetadata(x, y, z) == 1) {
            // The same shapes as setBlockBoundsBasedOnState, offset to world coordinates.
            return BoundingBox.of(x + 0.3125, y + 0.40625, z + 0.3125, x + 0.6875, y + 1.0, z + 0.6875);
        }
        return BoundingBox.of(x + 0.3125, y, z + 0.3125, x + 0.6875, y + 0.59375, z + 0.6875);
    }

    // ─── Neighbour updates ────────────────────────────────────────────────────

    @Override
    public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
        if (!canStayAt(world, x, y, z)) {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
            world.setBlock(x, y, z, 0);
        }
    }

    @Override
    public void onBlockPlaced(World world, int x, int y, int z, int side) {
        // Side 0 (placed under a block) hangs with metadata 1 and side 1 stands with 0; otherwise
        // the metadata is untouched.
        if      (side == 0 && canAttachTo(world, x, y + 1, z)) world.setBlockMetadata(x, y, z, 1);
        else if (side == 1 && canAttachTo(world, x, y - 1, z)) world.setBlockMetadata(x, y, z, 0);
    }

    @Override
    public boolean canStayAt(World world, int x, int y, int z) {
        // Checks only the support that the metadata points to.
        if (world.getBlockMetadata(x, y, z) == 1) return canAttachTo(world, x, y + 1, z);
        else                                      return canAttachTo(world, x, y - 1, z);
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // At placement, support above or below is enough.
        return canAttachTo(world, x, y - 1, z) || canAttachTo(world, x, y + 1, z);
    }

    @Override
    public boolean canPlaceOnSide(World world, int x, int y, int z, int side) {
        // Sides 0 and 1 are both accepted when there is support above or below; every other side
        // is refused.
        if (side == 0) return canPlaceBlockAt(world, x, y, z);
        if (side == 1) return canPlaceBlockAt(world, x, y, z);
        return false;
    }

    // ─── Burnout ──────────────────────────────────────────────────────────────

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        if (isActive) {
            Long pos = encodePos(x, y, z);
            // An existing entry is kept, so re-adding the block does not extend its life.
            if (!timers(world).containsKey(pos)) {
                // Random lifetime between minLifetime and maxLifetime ticks from the current world time,
                // so lanterns placed together don't all burn out on the same tick.
                int lifetime = minLifetime + new Random().nextInt(maxLifetime - minLifetime + 1);
                // Burnout is an absolute world time: at time 1000 with a lifetime of 6500 it burns
                // out at 7500; nextInt(1201) gives lifetimes of 6000 to 7200.
                long burnoutTime = world.getWorldTime() + lifetime;
                timers(world).put(pos, Long.valueOf(burnoutTime));
            }
            // Scheduled whether or not an entry already existed.
            world.scheduleBlockUpdate(x, y, z, id, tickRate);
        }
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        if (!isActive) return;

        Long pos = encodePos(x, y, z);
        Long burnoutTime = (Long)timers(world).get(pos);

        if (burnoutTime == null) {
            // No burnout time recorded for this block, e.g. after a reload
            onBlockAdded(world, x, y, z);
            // onBlockAdded has made a new entry and scheduled the next update, so returning avoids
            // a second schedule.
            return;
        }

        if (world.getWorldTime() < burnoutTime) {
            world.scheduleBlockUpdate(x, y, z, id, tickRate);
        } else {
            // Removed before the swap so no stale entry stays for this position.
            timers(world).remove(pos);

            // Read before setBlock so the spent lantern keeps the hanging or standing state.
            int meta = world.getBlockMetadata(x, y, z);
            // Pitch is 2.6 give or take up to 0.8.
            world.playSoundEffect((double)x + 0.5, (double)y + 0.5, (double)z + 0.5, "random.fizz", 0.5f, 2.6f + (random.nextFloat() - random.nextFloat()) * 0.8f);
            world.setBlock(x, y, z, Blocks.copperLanternSpent.id);
            world.setBlockMetadata(x, y, z, meta);
        }
    }

    @Override
    public void onBlockRemoval(World world, int x, int y, int z) {
        // A lantern later placed here gets a fresh lifetime.
        timers(world).remove(encodePos(x, y, z));
    }
}
