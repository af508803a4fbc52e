package unnamed;

/** Stand-in for the host game's tile entity: the world and position the world put it at. */
public class TileEntity {
    public World world;
    public int x, y, z;
}
