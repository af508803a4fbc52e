/*
 * An edible item that stacks to 8, heals a fixed amount when eaten and carries a wolf-food flag.
 */
package unnamed;

public class FoodItem extends Item {
    private int healAmount;
    private boolean isWolfFood;

    public FoodItem(int id, int healAmount, boolean isWolfFood) {
        super(id);
        this.healAmount = healAmount;
        this.isWolfFood = isWolfFood;
        this.maxStackSize = 8;
    }

    @Override
    public ItemStack onItemEaten(ItemStack stack, World world, Player player) {
        // Nothing is consumed at health 20 or more; the stack is returned unchanged.
        if (player.health < 20) {
            --stack.stackSize;
            player.heal(this.healAmount);
            // Pitch is 1 divided by a value from 0.8 to 1.2, so about 0.83 to 1.25.
            world.playSoundAtEntity(player, "random.eat", 1.0F, 1.0F / (random.nextFloat() * 0.4F + 0.8F));
        }

        return stack;
    }

    public int getHealAmount() {
        return healAmount;
    }

    public boolean isWolfFood() {
        return isWolfFood;
    }
}
