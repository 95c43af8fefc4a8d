package norvelor;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/** Vanilla items the tests need, registered under minecraft: ids the first time they are asked for, and advancement checks. */
public final class ItensDeTeste {
	private ItensDeTeste() {}

	public static synchronized Item item(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		Item existente = BuiltInRegistries.ITEM.getValue(id);
		if (existente != null) return existente;
		ResourceKey<Item> chave = ResourceKey.create(Registries.ITEM, id);
		return Registry.register(BuiltInRegistries.ITEM, chave, new Item(new Item.Properties().setId(chave)));
	}

	/** Whether the player has every criterion of the advancement arcanes:<path>. */
	public static boolean conquista(ServerPlayer player, String path) {
		return player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements()
				.get(Identifier.fromNamespaceAndPath("arcanes", path))).isDone();
	}
}
