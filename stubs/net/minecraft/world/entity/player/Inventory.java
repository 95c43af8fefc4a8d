// Stand-in for Minecraft's player Inventory: 36 main slots, 4 armour, 1 offhand; the selected hotbar slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int SLOT_OFFHAND = 40;
	private final ItemStack[] slots = new ItemStack[41];
	private int selected;

	public Inventory() {
		clearContent();
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	@Override
	public int getContainerSize() {
		return slots.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	@Override
	public void clearContent() {
		Arrays.fill(slots, ItemStack.EMPTY);
	}
}
