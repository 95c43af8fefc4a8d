package norvelor.mixin;

import norvelor.rings.ExperiencePower;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Passa o XP que um ServerPlayer pega de um orbe pelo multiplicador do Amulet of Experience
 * antes de o jogador receber esse XP.
 */
@Mixin(ExperienceOrb.class)
public abstract class ExperienceOrbMixin {
	@Redirect(method = "playerTouch", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/world/entity/player/Player;giveExperiencePoints(I)V"))
	private void arcanes$multiplicarXp(Player player, int quantidade) {
		player.giveExperiencePoints(player instanceof ServerPlayer serverPlayer
				? ExperiencePower.aplicarMultiplicador(serverPlayer, quantidade)
				: quantidade);
	}
}
