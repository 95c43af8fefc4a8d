// Stand-in for Minecraft's ServerPlayer: a player on the server, with damage, death, advancements and permissions.
package net.minecraft.server.level;

import eu.pb4.trinkets.api.TrinketsApi;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ServerPlayer extends Player {
	private final ServerLevel level;
	private boolean dead;

	public ServerPlayer(ServerLevel level, UUID uuid) {
		super(uuid);
		this.level = level;
	}

	public ServerLevel level() {
		return level;
	}

	public PlayerAdvancements getAdvancements() {
		return level.getServer().getPlayerList().getPlayerAdvancements(this);
	}

	public boolean hasPermissions(int level) {
		return this.level.getServer().getPlayerList().isOp(getUUID()) && level <= 4;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this);
	}

	public boolean isDeadOrDying() {
		return dead;
	}

	/** ALLOW_DAMAGE can cancel the hit; at 0 health ALLOW_DEATH runs, then a held totem or death. */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
		setHealth(getHealth() - amount);
		if (getHealth() <= 0.0f && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)
				&& !usarTotem()) {
			morrer();
		}
		return true;
	}

	private boolean usarTotem() {
		for (ItemStack mao : new ItemStack[]{getMainHandItem(), getOffhandItem()}) {
			if (mao.is(Items.TOTEM_OF_UNDYING)) {
				mao.setCount(mao.getCount() - 1);
				setHealth(1.0f);
				return true;
			}
		}
		return false;
	}

	/** With keepInventory off the inventory and the trinket slots drop, and the XP is lost. */
	private void morrer() {
		dead = true;
		getInventory().clearContent();
		TrinketsApi.getAttachment(this).clearContent();
		experienceLevel = 0;
		experienceProgress = 0.0f;
		totalExperience = 0;
	}
}
