/*
 * Renders a player's trinket layer with an amulet in a chosen ring slot and skin model, then
 * checks what was submitted. It expects a band part and then a jewel part, textured per skin and
 * amulet, with the band width following the arm. Both parts must sit on the side of the body given
 * by the slot.
 */
package norvelor.client.ring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketsApi;
import eu.pb4.trinkets.api.client.TrinketFeatureRenderer;

import java.util.List;

import norvelor.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RingRenderTest {
	private final Main jogo = Main.start();

	/**
	 * Joins a new non-operator player for each call and fills only the requested ring slot before
	 * submitting the trinket layer.
	 */
	private List<SubmitNodeCollector.Submitted> desenhar(Item amuleto, int indice, PlayerModelType modelo) {
		ServerPlayer player = jogo.join(false);
		TrinketsApi.getAttachment(player).getSlotAccess("hand/ring", indice).set(new ItemStack(amuleto));
		AvatarRenderState estado = new AvatarRenderState();
		estado.skin = new PlayerSkin(modelo);
		SubmitNodeCollector coletor = new SubmitNodeCollector();
		// The model is built slim exactly when the skin type is SLIM, so model and render state
		// agree on the arm type.
		TrinketFeatureRenderer.submit(player, HumanoidModel.create(modelo == PlayerModelType.SLIM), estado, new PoseStack(), coletor, 0xF000F0);
		return coletor.submitted;
	}

	private static void conferir(List<SubmitNodeCollector.Submitted> partes, String base, String joia, float larguraFaixa, boolean esquerdo) {
		assertEquals(List.of("arcanes:textures/ring/" + base, "arcanes:textures/ring/" + joia),
				partes.stream().map(p -> p.renderType().texture().toString()).toList());
		// The band is the arm width plus 1, as in RingModels: 3 + 1 = 4 for slim and 4 + 1 = 5 for
		// wide; the jewel is 2 wide in both.
		assertEquals(larguraFaixa, partes.get(0).part().getCubes().get(0).width());
		assertEquals(2.0f, partes.get(1).part().getCubes().get(0).width());
		for (SubmitNodeCollector.Submitted parte : partes) {
			float x = parte.pose().getTranslation(new Vector3f()).x;
			// Slot 1 must place both parts at positive x and slot 0 at negative x, judged by the
			// translation of each submitted pose.
			assertTrue(esquerdo ? x > 0 : x < 0, "x = " + x);
		}
	}

	@Test
	void amuletosNoBracoPeloSlotEPelaSkin() {
		conferir(desenhar(ModItems.AMULET_OF_PRESERVATION, 1, PlayerModelType.SLIM),
				"base_slim.png", "preservation_slim.png", 4.0f, true);
		conferir(desenhar(ModItems.AMULET_OF_EXPERIENCE, 0, PlayerModelType.WIDE),
				"base.png", "experience.png", 5.0f, false);
	}
}
