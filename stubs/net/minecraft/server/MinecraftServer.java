// Stand-in for Minecraft's server: players, advancements, commands and the tick; the game itself is not rebuilt.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList(this);
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED);

	public ServerLevel overworld() {
		return overworld;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	public Commands getCommands() {
		return commands;
	}

	/** Advances every player's item cooldowns, then fires END_SERVER_TICK. */
	public void tickServer() {
		for (ServerPlayer player : playerList.getPlayers()) {
			player.getCooldowns().tick();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
