// Stand-in for Minecraft's PlayerList: joined players, operators, advancements per player and respawn.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public void op(ServerPlayer player) {
		ops.add(player.getUUID());
	}

	public boolean isOp(UUID id) {
		return ops.contains(id);
	}

	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		return advancements.computeIfAbsent(player.getUUID(), id -> new PlayerAdvancements());
	}

	/** The player joins: JOIN fires with a sender that reaches that player. */
	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player),
				payload -> ServerPlayNetworking.send(player, payload), server);
	}

	/** A new ServerPlayer with the same UUID and nothing carried over, then COPY_FROM(old, new, false). */
	public ServerPlayer respawn(ServerPlayer oldPlayer) {
		ServerPlayer novo = new ServerPlayer(server.overworld(), oldPlayer.getUUID());
		// Always passes alive false, as for a death; Minecraft's passes true on leaving the End.
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, novo, false);
		players.set(players.indexOf(oldPlayer), novo);
		Minecraft client = Minecraft.getInstance();
		// Points the local client at the new player; Minecraft's server-side list never touches
		// the client.
		if (client != null && client.player == oldPlayer) {
			client.player = novo;
		}
		return novo;
	}
}
