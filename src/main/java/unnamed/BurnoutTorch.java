package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Block for a torch that burns out. Lit instances keep a timer per world and position and turn into
 * the unlit torch block once world time reaches it; unlit instances only draw the occasional
 * smoke.
 */
public class BurnoutTorch extends AbstractTorchBlock {

    // Tick timing -----------------------------------------------------------
    private static final int tickRate = 20;          // Game ticks between each world update call (20 = 1 second)
    /**
     * 60 * 60 = 3600 ticks, which is 3 minutes at 20 ticks per second. The trailing comment
     * describes minutes, not what is actually stored.
     */
    private static final int minLifetime = 60 * 60;  // Min time until burnout (ticks) = 3 minutes
    /**
     * 100 * 60 = 6000 ticks, or 5 minutes at 20 ticks per second. Lifetimes are drawn from 3600 to
     * 6000 inclusive.
     */
    private static final int maxLifetime = 100 * 60;    // Max time until burnout (ticks) = 5 minutes

    // Torch timers by world: burnout world time, keyed by encoded block position
    private static final Map burnoutTimes = new WeakHashMap();

    // Lit torches burn down; unlit ones only smoke now and then.
    private final boolean isActive;

    /**
     * Only lit torches turn on random ticking. Unlit ones are never burned down.
     */
    protected BurnoutTorch(int id, int texture, boolean active) {
        super(id, texture);
        isActive = active;

        if(active)     //All active torches should tick
            setTickRandomly(true);
    }

    /**
     * Packs x into bits 40 and up, and the low 20 bits of y and z into bits 20-39 and 0-19.
     * Coordinates differing by a multiple of 2^20 in y or z share one key and therefore one timer.
     */
    private static Long encodePos(int x, int y, int z) {
        return (((long)x) << 40L) | ((y & 0xFFFFFL) << 20) | (z & 0xFFFFFL);
    }    

    /** The timers of one world, so torches at one position in two worlds keep their own. */
    private static Map timers(World world) {
        return (Map)burnoutTimes.computeIfAbsent(world, w -> new HashMap());
    }
    
    @Override
    public int tickRate() {
        return tickRate;
    }
    
    @Override
    public int quantityDropped(Random random) {
        return 0;
    }
    
    @Override
    public void onPlaced(World world, int x, int y, int z) {
        // Face the torch towards the first solid neighbour found, unless it already has a facing
        // (metadata 0 means none was set), as after a restart
        if (world.getBlockMetadata(x, y, z) != 0) {
            // Keep the facing chosen at placement
        } else if (world.isBlockSolid(x - 1, y, z)) {
            world.setBlockMetadataWithNotify(x, y, z, 1);
        } else if (world.isBlockSolid(x + 1, y, z)) {
            world.setBlockMetadataWithNotify(x, y, z, 2);
        } else if (world.isBlockSolid(x, y, z - 1)) {
            world.setBlockMetadataWithNotify(x, y, z, 3);
        } else if (world.isBlockSolid(x, y, z + 1)) {
            world.setBlockMetadataWithNotify(x, y, z, 4);
        } else if (world.isBlockSolid(x, y - 1, z)) {
            world.setBlockMetadataWithNotify(x, y, z, 5);
        }
                
        if (isActive) {
        	Long key = encodePos(x, y, z);
            
            // A timer that already exists is kept, so a second placement call from updateTick does
            // not reset the burnout time.
            if (timers(world).containsKey(key) == false) {
                // Add this torch to the burnout list as if it was ignited.
                int duration = minLifetime + new Random().nextInt(maxLifetime - minLifetime + 1);
                Long burnoutTime = world.getWorldTime() + (long)duration;
                timers(world).put(key, burnoutTime);
            }
            
            // Starts the polling loop. Each check runs tickRate (20) ticks later.
            world.scheduleBlockUpdate(x, y, z, blockID, tickRate);
        }
    }
    
    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        if (!isActive) return;
        
        Long key = encodePos(x, y, z);
        Long burnoutTime = (Long)timers(world).get(key);

        // No timer is found when a torch existed before the map was filled, for example after a
        // restart. onPlaced then creates the timer and schedules the next check.
        if (burnoutTime == null) {
            // No timer registered for this torch yet
            onPlaced(world, x, y, z);
            return;
        }
        
        if (world.getWorldTime() >= burnoutTime.longValue()) {
            // Remove torch, but keep the metadata so it can be respawned the correct facing
            timers(world).remove(key);
            // The metadata is read before the block is replaced, because setBlockWithNotify may
            // reset it. It is written back so the burnt torch keeps the same facing.
            int metadata = world.getBlockMetadata(x, y, z);
            playBurnoutEffects(world, x, y, z, random);
            world.setBlockWithNotify(x, y, z, Blocks.unlitTorch.blockID);  // Replace with burnt torch
            world.setBlockMetadataWithNotify(x, y, z, metadata);
        } else {
            // Schedule another tick
        	world.scheduleBlockUpdate(x, y, z, blockID, tickRate);
        }
    }

    /**
     * Five fizz sounds and five smoke puffs, each puff within ±0.15 of the block centre.
     */
    private void playBurnoutEffects(World world, int x, int y, int z, Random random) {
        double px = x + 0.5;
        double py = y + 0.5;
        double pz = z + 0.5;
        for (int i = 0; i < 5; i++) {
            double rx = px + 0.30000001192092896f * (random.nextFloat() - 0.5f);
            double ry = py + 0.30000001192092896f * (random.nextFloat() - 0.5f);
            double rz = pz + 0.30000001192092896f * (random.nextFloat() - 0.5f);
            world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "random.fizz", 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F);
            world.spawnParticle("smoke", rx, ry, rz, 0, 0, 0);
        }
    }
    
    @Override
    protected boolean shouldDropOnRemoval() {
        return false;
    }
    
    @Override
    public void onBlockRemoved(World world, int x, int y, int z) {
        Long key = encodePos(x, y, z);
        // Removes the timer so a torch placed here later gets a fresh lifetime. This runs for both
        // lit and unlit torches.
        timers(world).remove(key);
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        // Unlit torches only smoke once in a while
        if (!isActive && random.nextInt(10) != 0) return;
        
        int metadata = world.getBlockMetadata(x, y, z);
        double px = x + 0.5F;
        double py = y + 0.7F;
        double pz = z + 0.5F;
        double up = 0.22;
        double offset = 0.27;
        double rx, ry, rz;
        // Metadata 1-4 are wall-mounted facings set by onPlaced. Those particles sit 0.27 toward
        // the supporting side and 0.22 higher. Any other value is treated as standing on the
        // floor.
        if (metadata == 1) {
            rx = px - offset;
            ry = py + up;
            rz = pz;
        } else if (metadata == 2) {
            rx = px + offset;
            ry = py + up;
            rz = pz;
        } else if (metadata == 3) {
            rx = px;
            ry = py + up;
            rz = pz - offset;
        } else if (metadata == 4) {
            rx = px;
            ry = py + up;
            rz = pz + offset;
        } else {
            rx = px;
            ry = py;
            rz = pz;
        }

        world.spawnParticle("smoke", rx, ry, rz, 0, 0, 0);
        if (isActive)
            world.spawnParticle("flame", rx, ry, rz, 0, 0, 0);
    }
}
