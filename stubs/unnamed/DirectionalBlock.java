package unnamed;

/** Stand-in for the host game's block with a tile entity, kept from placement to removal. */
public abstract class DirectionalBlock extends Blocks {
    protected DirectionalBlock(int id, Material material) {
        super(id, material);
    }

    protected abstract TileEntity createTileEntity();

    @Override
    public void onPlaced(World world, int x, int y, int z) {
        world.setBlockTileEntity(x, y, z, createTileEntity());
    }

    @Override
    public void onBlockRemoved(World world, int x, int y, int z) {
        world.setBlockTileEntity(x, y, z, null);
    }
}
