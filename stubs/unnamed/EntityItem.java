package unnamed;

/** Stand-in for the host game's item lying in the world. */
public class EntityItem extends Entity {
    public final ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack item) {
        super(world, x, y, z);
        this.item = item;
    }
}
