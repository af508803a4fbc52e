package unnamed;

/** Stand-in for the host game's block materials. */
public class Material {
    public static final Material circuits = new Material();
    public static final Material iron = new Material();
    public static final Material rock = new Material();
}
