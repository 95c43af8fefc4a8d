// Stand-in for Minecraft's Commands: the server's command dispatcher; creating it fires the command registration callback.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/**
	 * Registers no vanilla commands; only the registration callback fills the dispatcher.
	 */
	public Commands(CommandSelection selection) {
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), selection);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public enum CommandSelection {
		ALL, DEDICATED, INTEGRATED
	}
}
