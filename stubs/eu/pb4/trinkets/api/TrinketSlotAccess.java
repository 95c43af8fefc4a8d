// Stand-in for Trinkets' TrinketSlotAccess: one slot of a trinket group, by index.
package eu.pb4.trinkets.api;

import net.minecraft.world.item.ItemStack;

public final class TrinketSlotAccess {
	private final String slotId;
	private final ItemStack[] pilhas;
	private final int index;

	TrinketSlotAccess(String slotId, ItemStack[] pilhas, int index) {
		this.slotId = slotId;
		this.pilhas = pilhas;
		this.index = index;
	}

	public String slotId() {
		return slotId;
	}

	public int index() {
		return index;
	}

	public ItemStack get() {
		return pilhas[index];
	}

	public void set(ItemStack stack) {
		pilhas[index] = stack;
	}
}
