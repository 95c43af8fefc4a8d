// Stand-in for Fabric API's ServerLivingEntityEvents: each ALLOW_ event answers false as soon as one listener does.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Fabric also has AFTER_DEATH; this stub keeps only the two ALLOW_ events.
 */
public final class ServerLivingEntityEvents {
	public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listeners -> (entity, source, amount) -> {
		for (AllowDamage listener : listeners) {
			if (!listener.allowDamage(entity, source, amount)) return false;
		}
		return true;
	});

	public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (entity, source, amount) -> {
		for (AllowDeath listener : listeners) {
			if (!listener.allowDeath(entity, source, amount)) return false;
		}
		return true;
	});

	private ServerLivingEntityEvents() {}

	@FunctionalInterface
	public interface AllowDamage {
		boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
	}

	@FunctionalInterface
	public interface AllowDeath {
		boolean allowDeath(LivingEntity entity, DamageSource damageSource, float damageAmount);
	}
}
