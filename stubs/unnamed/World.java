package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the host game's world: blocks, metadata and tile entities by position, the block
 * hooks run as blocks change, a clock with scheduled and random updates, and a record of the
 * sounds, particles, aux effects and entities asked of it.
 */
public class World implements BlockAccess {
    // One in this many ticks, on average, a block that ticks randomly gets an update.
    private static final int RANDOM_TICK_CHANCE = 400;
    private static final int[][] SIDES = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};

    public boolean isRemote;
    public final Random random = new Random();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<Integer> auxEffects = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    // Block id and metadata by position.
    private final Map<List<Integer>, int[]> blocks = new HashMap<>();
    private final Map<List<Integer>, TileEntity> tileEntities = new HashMap<>();
    // Due time by position and block id, so each block has at most one pending update.
    private final Map<List<Integer>, Long> scheduled = new HashMap<>();
    private long time;

    private static List<Integer> pos(int x, int y, int z) {
        return Arrays.asList(x, y, z);
    }

    public int getBlockId(int x, int y, int z) {
        int[] block = blocks.get(pos(x, y, z));
        return block == null ? 0 : block[0];
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        int[] block = blocks.get(pos(x, y, z));
        return block == null ? 0 : block[1];
    }

    /** Puts the block in with metadata 0, running the old block's removal and the new one's added hook. */
    public void setBlock(int x, int y, int z, int id) {
        Blocks old = Blocks.blocksList[getBlockId(x, y, z)];
        if (id == 0) blocks.remove(pos(x, y, z));
        else blocks.put(pos(x, y, z), new int[] {id, 0});
        if (old != null) old.onBlockRemoval(this, x, y, z);
        if (id != 0) Blocks.blocksList[id].onBlockAdded(this, x, y, z);
    }

    public void setBlockWithNotify(int x, int y, int z, int id) {
        setBlock(x, y, z, id);
        notifyNeighbors(x, y, z, id);
    }

    public void setBlockMetadata(int x, int y, int z, int meta) {
        int[] block = blocks.get(pos(x, y, z));
        if (block != null) block[1] = meta;
    }

    public void setBlockMetadataWithNotify(int x, int y, int z, int meta) {
        setBlockMetadata(x, y, z, meta);
        notifyNeighbors(x, y, z, getBlockId(x, y, z));
    }

    private void notifyNeighbors(int x, int y, int z, int id) {
        for (int[] s : SIDES) {
            Blocks neighbor = Blocks.blocksList[getBlockId(x + s[0], y + s[1], z + s[2])];
            if (neighbor != null) neighbor.onNeighborChanged(this, x + s[0], y + s[1], z + s[2], id);
        }
    }

    /** Whether an opaque block fills the position; hands on to isBlockSolid. */
    public boolean isSolid(int x, int y, int z) {
        return isBlockSolid(x, y, z);
    }

    public boolean isBlockSolid(int x, int y, int z) {
        return Blocks.opaqueCubeLookup[getBlockId(x, y, z)];
    }

    /** Whether a neighbour can provide power. */
    public boolean isBlockPowered(int x, int y, int z) {
        // Counts any neighbour that can provide power, even one giving none now, while the host
        // game checks the power actually given.
        for (int[] s : SIDES) {
            Blocks neighbor = Blocks.blocksList[getBlockId(x + s[0], y + s[1], z + s[2])];
            if (neighbor != null && neighbor.canProvidePower()) return true;
        }
        return false;
    }

    /** The tile entity at the position; hands on to getTileEntity. */
    public TileEntity getBlockTileEntity(int x, int y, int z) {
        return getTileEntity(x, y, z);
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return tileEntities.get(pos(x, y, z));
    }

    /** Puts the tile entity at the position, or takes the one there away when it is null. */
    public void setBlockTileEntity(int x, int y, int z, TileEntity tileEntity) {
        if (tileEntity == null) {
            tileEntities.remove(pos(x, y, z));
            return;
        }
        tileEntity.world = this;
        tileEntity.x = x;
        tileEntity.y = y;
        tileEntity.z = z;
        tileEntities.put(pos(x, y, z), tileEntity);
    }

    public long getWorldTime() {
        return time;
    }

    public void scheduleBlockUpdate(int x, int y, int z, int id, int delay) {
        scheduled.putIfAbsent(Arrays.asList(x, y, z, id), time + delay);
    }

    /**
     * Advances the clock by one tick, runs the scheduled updates that fall due while their block is
     * still there, and now and then an update for each block that ticks randomly.
     */
    public void tick() {
        time++;
        List<List<Integer>> due = new ArrayList<>();
        scheduled.forEach((key, when) -> {
            if (when <= time) due.add(key);
        });
        for (List<Integer> key : due) {
            scheduled.remove(key);
            int x = key.get(0), y = key.get(1), z = key.get(2);
            if (getBlockId(x, y, z) == key.get(3)) {
                Blocks.blocksList[key.get(3)].updateTick(this, x, y, z, random);
            }
        }
        for (List<Integer> p : new ArrayList<>(blocks.keySet())) {
            Blocks block = Blocks.blocksList[getBlockId(p.get(0), p.get(1), p.get(2))];
            if (block != null && block.tickRandomly && random.nextInt(RANDOM_TICK_CHANCE) == 0) {
                block.updateTick(this, p.get(0), p.get(1), p.get(2), random);
            }
        }
    }

    /**
     * Keeps only the name, while the host game plays the sound at the position with that volume
     * and pitch.
     */
    public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch) {
        sounds.add(name);
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
        sounds.add(name);
    }

    /**
     * Keeps only the name; nothing is spawned or moved, unlike the host game.
     */
    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        particles.add(name);
    }

    public void playAuxEffect(int effect, int x, int y, int z, int data) {
        auxEffects.add(effect);
    }

    public void spawnEntity(Entity entity) {
        entities.add(entity);
    }
}
