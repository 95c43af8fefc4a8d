/*
 * Hooks for a ring power; both do nothing by default, so an implementation overrides only what it
 * needs.
 */
package norvelor.rings;

import eu.pb4.trinkets.api.TrinketSlotAccess;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface RingPower {

    default void onDeath(ServerPlayer player, TrinketSlotAccess slot, ItemStack anel) {}

    default void onTick(ServerPlayer player, ItemStack anel) {}
}
