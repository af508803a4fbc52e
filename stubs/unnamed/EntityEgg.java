package unnamed;

/** Stand-in for the host game's thrown egg. */
public class EntityEgg extends Entity {
    public EntityEgg(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
