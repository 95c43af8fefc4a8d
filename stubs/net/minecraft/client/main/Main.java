// Stand-in for the game's start: bootstraps the stand-in game, runs the mod's entrypoints from fabric.mod.json and starts a server with one operator joined.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Main {
	/** A JEI catalyst the plugins registered. */
	public record Catalyst(RecipeType<?> recipeType, Item item) {}

	private static Main instance;

	public final Minecraft client;
	public final List<Catalyst> catalysts = new ArrayList<>();
	public final MinecraftServer server;
	public final ServerPlayer operator;

	private Main() {
		Items.AIR.getClass(); // bootstrap: the vanilla items are registered first
		client = new Minecraft(427, 240);
		FabricLoader loader = FabricLoader.getInstance();
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		for (IModPlugin plugin : loader.getEntrypoints("jei_mod_plugin", IModPlugin.class)) {
			plugin.registerRecipeCatalysts((recipeType, item) -> catalysts.add(new Catalyst(recipeType, item)));
		}
		server = new MinecraftServer();
		operator = join(true);
	}

	/** Starts the game once; later calls hand back the same one. */
	public static synchronized Main start() {
		if (instance == null) {
			instance = new Main();
		}
		return instance;
	}

	/** A new player joins the server and becomes the player of this process's client. */
	public ServerPlayer join(boolean operator) {
		// Each join points the single client at the new player, so after a later join the operator
		// no longer receives what ServerPlayNetworking.send sends.
		ServerPlayer player = new ServerPlayer(server.overworld(), UUID.randomUUID());
		if (operator) {
			server.getPlayerList().op(player);
		}
		client.player = player;
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	/**
	 * Runs one server tick and one client tick, then prints the items, creative tabs, key
	 * mappings, JEI catalysts and player count, instead of opening a game window.
	 */
	public static void main(String[] args) {
		Main game = start();
		game.server.tickServer();
		game.client.tick();
		for (Item item : BuiltInRegistries.ITEM) {
			ItemStack stack = new ItemStack(item);
			System.out.println("item " + BuiltInRegistries.ITEM.getKey(item) + " \"" + stack.getHoverName().getString()
					+ "\" durability " + stack.getMaxDamage());
		}
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			System.out.println("tab \"" + tab.getDisplayName().getString() + "\" icon "
					+ BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + " entries "
					+ tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList());
		}
		KeyMapping.ALL.values().forEach(mapping -> System.out.println("key mapping " + mapping.getName()
				+ " in " + mapping.getCategory().id() + ", key " + mapping.getKey().getValue()));
		game.catalysts.forEach(catalyst -> System.out.println("JEI catalyst " + catalyst.recipeType().uid()
				+ " <- " + BuiltInRegistries.ITEM.getKey(catalyst.item())));
		System.out.println("server: " + game.server.getPlayerList().getPlayers().size() + " player(s), operator "
				+ game.operator.getUUID());
	}
}
