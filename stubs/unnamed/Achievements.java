package unnamed;

/** Stand-in for the host game's achievements that the mod awards. */
public class Achievements {
    public static final Achievements buildWorkBench = new Achievements(), buildPickaxe = new Achievements(),
            buildFurnace = new Achievements(), buildHoe = new Achievements(), makeBread = new Achievements(),
            bakeCake = new Achievements(), buildBetterPickaxe = new Achievements(), buildSword = new Achievements(),
            buildDiamondHoe = new Achievements(), acquireIron = new Achievements(), cookFish = new Achievements(),
            acquireCopper = new Achievements();

    private Achievements() {
    }
}
