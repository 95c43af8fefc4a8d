// Stand-in for Minecraft's Player: inventory, XP, food, item cooldowns, crouching and chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
	public int experienceLevel;
	public float experienceProgress;
	public int totalExperience;
	/** The system messages shown to this player, in order. */
	public final List<Component> chat = new ArrayList<>();
	private final Inventory inventory = new Inventory();
	private final FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private boolean crouching;

	protected Player(UUID uuid) {
		super(uuid);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getMainHandItem() {
		return inventory.getItem(inventory.getSelectedSlot());
	}

	public ItemStack getOffhandItem() {
		return inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public boolean isCrouching() {
		return crouching;
	}

	public void setShiftKeyDown(boolean crouching) {
		this.crouching = crouching;
	}

	/** Points from this level to the next: 7 + 2L below 15, 37 + 5(L - 15) from 15, 112 + 9(L - 30) from 30. */
	public int getXpNeededForNextLevel() {
		if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
		if (experienceLevel >= 15) return 37 + (experienceLevel - 15) * 5;
		return 7 + experienceLevel * 2;
	}

	public void giveExperiencePoints(int points) {
		totalExperience += points;
		// Rounds the bar to whole points, unlike Minecraft's, which keeps fractional progress: at
		// level 0, progress 0.5 of 7 counts as 4 points.
		int naBarra = Math.round(experienceProgress * getXpNeededForNextLevel()) + points;
		// Negative points never lower the level here, unlike Minecraft's.
		while (naBarra >= getXpNeededForNextLevel()) {
			naBarra -= getXpNeededForNextLevel();
			experienceLevel++;
		}
		experienceProgress = (float) naBarra / getXpNeededForNextLevel();
	}

	public void sendSystemMessage(Component message) {
		chat.add(message);
	}
}
