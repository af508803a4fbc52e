package unnamed;

import java.util.Random;

/** Stand-in for the host game's entity: where it is, how it moves, and shoot for projectiles. */
public class Entity {
    private static final Random random = new Random();

    public final World world;
    public double posX, posY, posZ;
    public double motionX, motionY, motionZ;

    public Entity(World world, double x, double y, double z) {
        this.world = world;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /** Sets off along the direction at the speed, turned aside at random by up to the spread. */
    public void shoot(double x, double y, double z, float speed, float spread) {
        double length = Math.sqrt(x * x + y * y + z * z);
        motionX = (x / length + random.nextGaussian() * 0.0075 * spread) * speed;
        motionY = (y / length + random.nextGaussian() * 0.0075 * spread) * speed;
        motionZ = (z / length + random.nextGaussian() * 0.0075 * spread) * speed;
    }
}
