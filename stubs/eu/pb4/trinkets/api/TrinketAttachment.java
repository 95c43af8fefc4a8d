// Stand-in for Trinkets' per-entity attachment: a player has the slot hand/ring with two rings.
package eu.pb4.trinkets.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public final class TrinketAttachment {
	private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

	TrinketAttachment() {
		slots.put("hand/ring", new ItemStack[2]);
		clearContent();
	}

	/** The slot at that index of that group, or null when it does not exist. */
	public TrinketSlotAccess getSlotAccess(String slotId, int index) {
		ItemStack[] pilhas = slots.get(slotId);
		return pilhas == null || index < 0 || index >= pilhas.length ? null : new TrinketSlotAccess(slotId, pilhas, index);
	}

	public List<TrinketSlotAccess> getAllSlots() {
		List<TrinketSlotAccess> todos = new ArrayList<>();
		slots.forEach((id, pilhas) -> {
			for (int i = 0; i < pilhas.length; i++) todos.add(new TrinketSlotAccess(id, pilhas, i));
		});
		return todos;
	}

	/** The first slot, in slot order, whose stack matches. */
	public Optional<TrinketSlotAccess> findFirst(Predicate<ItemStack> predicate) {
		return getAllSlots().stream().filter(slot -> predicate.test(slot.get())).findFirst();
	}

	public void clearContent() {
		slots.values().forEach(pilhas -> Arrays.fill(pilhas, ItemStack.EMPTY));
	}
}
