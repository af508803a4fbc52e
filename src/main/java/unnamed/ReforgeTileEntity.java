/*
 * Tile entity with three item slots that allows use only while it is still the tile entity at its
 * position and the player is within 8 blocks of its centre (64 is 8 squared).
 */
package unnamed;

public class ReforgeTileEntity extends TileEntity {
    private ItemStack[] reforgeSlots = new ItemStack[3];

    public boolean canInteractWith(Player player) {
        return this.world.getTileEntity(this.x, this.y, this.z) != this 
            ? false 
            : player.getDistanceSq((double)this.x + 0.5D, (double)this.y + 0.5D, (double)this.z + 0.5D) <= 64.0D;
    }
}
