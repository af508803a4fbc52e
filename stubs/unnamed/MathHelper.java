package unnamed;

/** Stand-in for the host game's maths helpers. */
public class MathHelper {
    public static int floor(double value) {
        return (int)Math.floor(value);
    }
}
