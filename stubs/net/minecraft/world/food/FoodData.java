// Stand-in for Minecraft's FoodData: food level and accumulated exhaustion.
package net.minecraft.world.food;

/**
 * Unlike Minecraft, exhaustion never drains food here.
 */
public class FoodData {
	private int foodLevel = 20;
	private float exhaustionLevel;

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void addExhaustion(float exhaustion) {
		exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0f);
	}

	public float getExhaustionLevel() {
		return exhaustionLevel;
	}
}
