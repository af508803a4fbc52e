package unnamed;

/** Stand-in for the host game's arrow. */
public class EntityArrow extends Entity {
    public boolean canBePickedUp;

    public EntityArrow(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
