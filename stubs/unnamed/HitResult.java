package unnamed;

/** Stand-in for the host game's ray hit on a block: the block's box that was hit. */
public class HitResult {
    public final BoundingBox box;

    public HitResult(BoundingBox box) {
        this.box = box;
    }
}
