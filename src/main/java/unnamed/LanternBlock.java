/*
 * Iron block with a texture index and render type 19.
 */
package unnamed;

public class LanternBlock extends Blocks {

    protected LanternBlock(int id, int texture) {
        super(id, Material.iron);
        this.textureIndex = texture;
    }

    // Similar to TorchBlock (TorchBlock is 2)
    @Override
    public int getRenderType() {
        return 19;
    }

}
