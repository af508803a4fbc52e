/*
 * Dispenser block that keeps a facing in metadata (2, 3, 4 or 5) and, when powered, launches or
 * drops the stack its tile entity hands out through the front face. Facing is set from the
 * placer's yaw in onBlockPlacedBy and from opaque neighbours in onPlaced; getBlockTexture,
 * dispense and the effect data all read that same metadata value. A power change from a
 * power-capable neighbour schedules a tick, and updateTick dispenses only if power is still
 * present at the block or directly above. The tile entity created here holds the contents, which
 * are opened through activation and scattered when the block is removed.
 */
package unnamed;

import java.util.Random;

public class Dispenser extends DirectionalBlock {

    /**
     * Used only to scatter contents on removal; tick-driven randomness comes in through the random
     * argument instead.
     */
    private Random rng = new Random();

    protected Dispenser(int id) {
        super(id, Material.rock);
        textureIndex = 45;
    }

    @Override
    public int tickRate() {
        // Delay in ticks between a power signal and the dispense attempt scheduled by
        // onNeighborChanged.
        return 4;
    }
    
    @Override
    public int idDropped(int meta, Random random) {
        // Drops the dispenser itself whatever the metadata.
        return Blocks.dispenser.blockID;
    }
    
    @Override
    public void onPlaced(World world, int x, int y, int z) {
        super.onPlaced(world, x, y, z);
        // Runs after the superclass placement, so the facing chosen from neighbours is the last
        // metadata written here.
        updateFacing(world, x, y, z);        //Set initial facing
    }

    private void updateFacing(World world, int x, int y, int z) {
        if (!world.isRemote) {
            int minusZ = world.getBlockId(x, y, z - 1);
            int plusZ = world.getBlockId(x, y, z + 1);
            int minusX = world.getBlockId(x - 1, y, z);
            int plusX = world.getBlockId(x + 1, y, z);
            // Checks run in order and each later match overrides, so X-axis results beat Z-axis
            // ones; with an opaque block only at x-1 and at z-1 the facing ends as 5. A lone
            // opaque neighbour makes the block face away from it; with none, or opaque blocks on
            // both sides of an axis, it keeps 3 or an earlier result.
            int facing = 3;
            if (Blocks.opaqueCubeLookup[minusZ] && !Blocks.opaqueCubeLookup[plusZ])
                facing = 3;
            if (Blocks.opaqueCubeLookup[plusZ] && !Blocks.opaqueCubeLookup[minusZ])
                facing = 2;
            if (Blocks.opaqueCubeLookup[minusX] && !Blocks.opaqueCubeLookup[plusX])
                facing = 5;
            if (Blocks.opaqueCubeLookup[plusX] && !Blocks.opaqueCubeLookup[minusX])
                facing = 4;
            world.setBlockMetadataWithNotify(x, y, z, facing);
        }
    }

    @Override
    public int getBlockTexture(BlockAccess blockAccess, int x, int y, int z, int side) {
        // Top and bottom share one texture; of the four sides, only the one whose number equals
        // the facing metadata uses the front texture at textureIndex + 1.
        if(side == 1)         //UP
            return textureIndex + 17;
        else if(side == 0)     //DOWN
            return textureIndex + 17;
        int facing = blockAccess.getBlockMetadata(x, y, z);
        return side != facing ? textureIndex : textureIndex + 1;
    }

    @Override
    public int textureForSide(int side) {
        if(side == 1)         //UP
        	return textureIndex + 17;
        else if(side == 0)     //DOWN
        	return textureIndex + 17;
        // Without a world position, side 3 is treated as the front.
        return side != 3 ? textureIndex : textureIndex + 1;
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, Player entityplayer) {
        // The client reports the click as handled without opening anything; the server opens the
        // screen for this block's tile entity.
        if (world.isRemote) {
            return true;
        } else {
            entityplayer.displayGUIDispenser((TileEntityDispenser)world.getBlockTileEntity(x, y, z));
            return true;
        }
    }

    private void dispense(World world, int x, int y, int z, Random random) {
        int metadata = world.getBlockMetadata(x, y, z);
        int offsetX = 0;
        int offsetZ = 0;
        // Metadata 3 fires toward +z, 2 toward -z, 5 toward +x, and any other value, including 4,
        // toward -x.
        if (metadata == 3) offsetZ = 1;
        else if (metadata == 2) offsetZ = -1;
        else if (metadata == 5) offsetX = 1;
        else offsetX = -1;
        TileEntityDispenser dispenser = (TileEntityDispenser)world.getBlockTileEntity(x, y, z);
        ItemStack itemstack = dispenser.getDispensedStack();

        // The spawn point sits 0.6 from the block centre along the facing, just past the front
        // face.
        double spawnX = x + offsetX * 0.6 + 0.5;
        double spawnY = y + 0.5;
        double spawnZ = z + offsetZ * 0.6 + 0.5;

        // An empty dispenser only plays a distinct effect code and launches nothing.
        if (itemstack == null) {
            world.playAuxEffect(1001, x, y, z, 0);
        } else {
            if (itemstack.itemID == Item.arrow.shiftedIndex) {
                EntityArrow entityarrow = new EntityArrow(world, spawnX, spawnY, spawnZ);
                // Projectiles fly along the facing axis with a small upward component.
                entityarrow.shoot(offsetX, 0.10000000149011612, offsetZ, 1.1F, 6.0F);
                entityarrow.canBePickedUp = true;
                world.spawnEntity(entityarrow);
                world.playAuxEffect(1002, x, y, z, 0);
            } else if (itemstack.itemID == Item.snowball.shiftedIndex) {
                EntitySnowball entitysnowball = new EntitySnowball(world, spawnX, spawnY, spawnZ);
                entitysnowball.shoot(offsetX, 0.10000000149011612, offsetZ, 1.1F, 6.0F);
                world.spawnEntity(entitysnowball);
                world.playAuxEffect(1002, x, y, z, 0);
            } else if (itemstack.itemID == Item.egg.shiftedIndex) {
                EntityEgg entityegg = new EntityEgg(world, spawnX, spawnY, spawnZ);
                entityegg.shoot(offsetX, 0.10000000149011612, offsetZ, 1.1F, 6.0F);
                world.spawnEntity(entityegg);
                world.playAuxEffect(1002, x, y, z, 0);
            } else {
                // Other items start 0.3 lower, leave at a random speed of 0.2 to 0.3 along the
                // facing, and get Gaussian jitter of standard deviation 0.045 on each axis.
                EntityItem entityitem = new EntityItem(world, spawnX, spawnY - 0.3D, spawnZ, itemstack);
                double speed = random.nextDouble() * 0.10000000000000001 + 0.20000000000000001;
                entityitem.motionX = offsetX * speed;
                entityitem.motionY = 0.20000000298023224;
                entityitem.motionZ = offsetZ * speed;
                entityitem.motionX += random.nextGaussian() * 0.0074999998323619366 * 6D;
                entityitem.motionY += random.nextGaussian() * 0.0074999998323619366 * 6D;
                entityitem.motionZ += random.nextGaussian() * 0.0074999998323619366 * 6D;
                world.spawnEntity(entityitem);
                world.playAuxEffect(1000, x, y, z, 0);
            }
            // Packs the direction into a 3 by 3 grid index: facing 5 gives 1 + 1 + 1*3 = 5, facing
            // 3 gives 0 + 1 + 2*3 = 7, facing 2 gives 1, and any other facing gives 3.
            world.playAuxEffect(2000, x, y, z, offsetX + 1 + (offsetZ + 1) * 3);
        }
    }

    @Override
    public void onNeighborChanged(World world, int x, int y, int z, int neighborId) {
        // Only neighbours that can provide power trigger anything; id 0 is skipped before the
        // block list lookup.
        if (neighborId > 0 && Blocks.blocksList[neighborId].canProvidePower()) {
            // Power into this block or into the block above counts.
            boolean powered = world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z);
            if (powered) {
            	world.scheduleBlockUpdate(x, y, z, blockID, tickRate());
            }
        }
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        // Power is checked again at tick time, so a signal that ended during the delay dispenses
        // nothing.
        if (world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z)) {
            dispense(world, x, y, z, random);
        }
    }

    @Override
    protected TileEntity createTileEntity() {
        return new TileEntityDispenser();
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entityliving) {
        // Maps yaw to a quadrant, with & 3 wrapping negatives: yaw 90 gives floor(1.5) = 1 and
        // metadata 5, while yaw -90 gives floor(-0.5) = -1, then 3, and metadata 4.
        int l = MathHelper.floor(entityliving.rotationYaw * 4F / 360F + 0.5D) & 3;
        if(l == 0) world.setBlockMetadataWithNotify(x, y, z, 2);
        if(l == 1) world.setBlockMetadataWithNotify(x, y, z, 5);
        if(l == 2) world.setBlockMetadataWithNotify(x, y, z, 3);
        if(l == 3) world.setBlockMetadataWithNotify(x, y, z, 4);        //Sets initial facing
    }

    @Override
    public void onBlockRemoved(World world, int x, int y, int z) {
        TileEntityDispenser tileentitydispenser = (TileEntityDispenser)world.getBlockTileEntity(x, y, z);
        // Each non-empty slot is emptied in place, in chunks of 10 to 30 items capped by what
        // remains, all spawned from one random point 0.1 to 0.9 inside the block with a slight
        // upward toss.
        for (int i = 0; i < tileentitydispenser.getSizeInventory(); i++) {
            ItemStack itemstack = tileentitydispenser.getStackInSlot(i);
            if(itemstack == null) continue;
            float f = rng.nextFloat() * 0.8F + 0.1F;
            float f1 = rng.nextFloat() * 0.8F + 0.1F;
            float f2 = rng.nextFloat() * 0.8F + 0.1F;
            while(itemstack.stackSize > 0) {
                int j = rng.nextInt(21) + 10;
                if(j > itemstack.stackSize) j = itemstack.stackSize;
                itemstack.stackSize -= j;
                EntityItem entityitem = new EntityItem(world, x + f, y + f1, z + f2, new ItemStack(itemstack.itemID, j, itemstack.getItemDamage()));
                float f3 = 0.05F;
                entityitem.motionX = (float)rng.nextGaussian() * f3;
                entityitem.motionY = (float)rng.nextGaussian() * f3 + 0.2F;
                entityitem.motionZ = (float)rng.nextGaussian() * f3;
                world.spawnEntity(entityitem);
            }

        }

        // Parent removal runs only after the contents have been read out of the tile entity.
        super.onBlockRemoved(world, x, y, z);
    }
}
