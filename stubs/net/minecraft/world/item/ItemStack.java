// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Unlike Minecraft, breaking empties the whole stack, and tooltips show only name, lore and
 * callback lines.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		this.components = item == null ? new HashMap<>() : new HashMap<>(item.components);
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copia = new ItemStack(item, count);
		copia.components.putAll(components);
		return copia;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	private int valor(DataComponentType<Integer> type) {
		Integer valor = get(type);
		return valor == null ? 0 : valor;
	}

	public int getMaxDamage() {
		return valor(DataComponents.MAX_DAMAGE);
	}

	public int getDamageValue() {
		return Math.min(valor(DataComponents.DAMAGE), getMaxDamage());
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, damage));
	}

	public boolean isDamaged() {
		return getMaxDamage() > 0 && getDamageValue() > 0;
	}

	/** Adds damage; at max damage the stack breaks and becomes empty. */
	public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
		if (getMaxDamage() <= 0 || isEmpty()) return;
		int dano = getDamageValue() + amount;
		setDamageValue(dano);
		// Minecraft shrinks the stack by one here and first lets enchantments and creative mode
		// cut the damage.
		if (dano >= getMaxDamage()) {
			count = 0;
			onBreak.accept(item);
		}
	}

	public ItemEnchantments getEnchantments() {
		ItemEnchantments encantamentos = get(DataComponents.ENCHANTMENTS);
		return encantamentos == null ? ItemEnchantments.EMPTY : encantamentos;
	}

	/**
	 * Custom and item name components are ignored, unlike Minecraft.
	 */
	public Component getHoverName() {
		return getItem().getName();
	}

	/** The name, the lore, then every tooltip callback, as the client builds a tooltip. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> linhas = new ArrayList<>();
		linhas.add(getHoverName());
		ItemLore lore = get(DataComponents.LORE);
		if (lore != null) linhas.addAll(lore.lines());
		ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, linhas);
		return linhas;
	}
}
