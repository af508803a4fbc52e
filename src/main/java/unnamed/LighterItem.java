/*
 * Lighter item with 64 uses that relights a spent copper lantern in place or sets fire in the
 * empty cell beside the clicked face.
 */
package unnamed;

public class LighterItem extends Item {

    public LighterItem(int id) {
        super(id);
        maxStackSize = 1;
        setMaxDamage(64);
    }

    @Override
    public boolean onItemUse(ItemStack itemstack, Player entityplayer, World world, int x, int y, int z, int side) {
        // Metadata is read before the block swap so the relit lantern keeps it.
        int meta = world.getBlockMetadata(x,y,z);

        if(world.getBlockId(x,y,z) == Blocks.copperLanternSpent.blockID) {
            world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "fire.ignite", 1.0F,
                    itemRand.nextFloat() * 0.4F + 0.8F);
            world.setBlockWithNotify(x, y, z, Blocks.copperLantern.blockID);
            world.setBlockMetadataWithNotify(x, y, z, meta);
            itemstack.damageItem(1, entityplayer);
            return true;
        }

        // Sides 0 to 5 step to the neighbouring cell: -y, +y, -z, +z, -x, +x.
        if(side == 0) y--;
        if(side == 1) y++;
        if(side == 2) z--;
        if(side == 3) z++;
        if(side == 4) x--;
        if(side == 5) x++;
        if(world.getBlockId(x, y, z) == 0) {
            world.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, "fire.ignite", 1.0F,
                    itemRand.nextFloat() * 0.4F + 0.8F);
            world.setBlockWithNotify(x, y, z, Blocks.fire.blockID);
        }
        // A use is charged and true returned even when the target cell was not empty and no fire
        // was placed.
        itemstack.damageItem(1, entityplayer);
        return true;
    }
}
