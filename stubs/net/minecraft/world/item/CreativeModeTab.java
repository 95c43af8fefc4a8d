// Stand-in for Minecraft's CreativeModeTab: icon, title and the generator of its entries.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft, which fills its list once in buildContents, this stub reruns the generator on
 * every getDisplayItems call.
 */
public class CreativeModeTab {
	private final Supplier<ItemStack> icon;
	private final Component title;
	private final DisplayItemsGenerator generator;

	private CreativeModeTab(Builder builder) {
		this.icon = builder.icon;
		this.title = builder.title;
		this.generator = builder.generator;
	}

	public ItemStack getIconItem() {
		return icon.get();
	}

	public Component getDisplayName() {
		return title;
	}

	/** Runs the generator with an output that collects the entries. */
	public List<ItemStack> getDisplayItems() {
		List<ItemStack> itens = new ArrayList<>();
		generator.accept(new ItemDisplayParameters(), item -> itens.add(new ItemStack(item)));
		return itens;
	}

	/**
	 * Carries no feature flags or permissions, unlike Minecraft's parameters.
	 */
	public record ItemDisplayParameters() {}

	public interface Output {
		void accept(Item item);
	}

	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public static class Builder {
		private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		private Component title = Component.empty();
		private DisplayItemsGenerator generator = (parameters, output) -> {};

		public Builder icon(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		public Builder title(Component title) {
			this.title = title;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		public CreativeModeTab build() {
			return new CreativeModeTab(this);
		}
	}
}
