package unnamed;

/** Stand-in for the host game's read-only view of the blocks in a world. */
public interface BlockAccess {
    int getBlockMetadata(int x, int y, int z);
}
