// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public void addCooldown(ItemStack stack, int ticks) {
		cooldowns.put(stack.getItem(), new int[]{tickCount, tickCount + ticks});
	}

	public boolean isOnCooldown(ItemStack stack) {
		return getCooldownPercent(stack, 0.0f) > 0.0f;
	}

	/** The part of the cooldown still to run, from 1 down to 0. */
	public float getCooldownPercent(ItemStack stack, float partialTick) {
		int[] janela = cooldowns.get(stack.getItem());
		if (janela == null) return 0.0f;
		float restante = janela[1] - (tickCount + partialTick);
		return Math.max(0.0f, restante / (janela[1] - janela[0]));
	}

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(janela -> janela[1] <= tickCount);
	}
}
