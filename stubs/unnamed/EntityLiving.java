package unnamed;

/** Stand-in for the host game's living entity: which way it faces. */
public class EntityLiving extends Entity {
    public float rotationYaw;

    public EntityLiving(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
