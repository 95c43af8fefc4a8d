// Stand-in for Minecraft's LivingEntity: an entity with health and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

public abstract class LivingEntity {
	private final UUID uuid;
	private float health = 20.0f;

	protected LivingEntity(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUUID() {
		return uuid;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0f, Math.min(health, 20.0f));
	}
}
