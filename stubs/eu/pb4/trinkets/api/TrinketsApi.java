// Stand-in for Trinkets' TrinketsApi: each entity's trinket attachment.
package eu.pb4.trinkets.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class TrinketsApi {
	private static final Map<LivingEntity, TrinketAttachment> ANEXOS = new WeakHashMap<>();

	private TrinketsApi() {}

	public static synchronized TrinketAttachment getAttachment(LivingEntity entity) {
		return ANEXOS.computeIfAbsent(entity, e -> new TrinketAttachment());
	}
}
