package unnamed;

/** Stand-in for the host game's thrown snowball. */
public class EntitySnowball extends Entity {
    public EntitySnowball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
