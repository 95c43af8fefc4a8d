/*
 * Draws a two-part ring model, a base and its jewels, on a humanoid's forearm through the Trinkets
 * renderer hook. The constructor bakes both parts for normal and slim arms and stores a texture
 * for each, so subclasses only supply layers and textures. Each submit picks the arm from the slot
 * index and the arm width from the skin. It then moves to that arm, applies the forearm offset,
 * and submits base then jewels inside one push/pop.
 */
package norvelor.client.ring;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.client.TrinketRenderer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractRingRenderer implements TrinketRenderer {

    protected final ModelPart baseNormal;
    protected final ModelPart baseSlim;
    protected final ModelPart joiasNormal;
    protected final ModelPart joiasSlim;

    protected final Identifier texturaBaseNormal;
    protected final Identifier texturaBaseSlim;
    protected final Identifier texturaJoiasNormal;
    protected final Identifier texturaJoiasSlim;

    protected AbstractRingRenderer(
            LayerDefinition layerNormal,
            LayerDefinition layerSlim,
            Identifier texturaBaseNormal,
            Identifier texturaBaseSlim,
            Identifier texturaJoiasNormal,
            Identifier texturaJoiasSlim
    ) {
        // Both layer definitions must contain children named "base" and "joias". Each part is read
        // from its own bakeRoot call.
        this.baseNormal   = layerNormal.bakeRoot().getChild("base");
        this.baseSlim     = layerSlim.bakeRoot().getChild("base");
        this.joiasNormal  = layerNormal.bakeRoot().getChild("joias");
        this.joiasSlim    = layerSlim.bakeRoot().getChild("joias");

        this.texturaBaseNormal   = texturaBaseNormal;
        this.texturaBaseSlim     = texturaBaseSlim;
        this.texturaJoiasNormal  = texturaJoiasNormal;
        this.texturaJoiasSlim    = texturaJoiasSlim;
    }

    @Override
    public void submit(
            ItemStack stack, TrinketSlotAccess slotReference,
            EntityModel<? extends LivingEntityRenderState> contextModel,
            PoseStack poseStack, SubmitNodeCollector submit,
            int light, LivingEntityRenderState state, float limbAngle, float limbDistance
    ) {
        // The arm translation helpers need a HumanoidModel and a HumanoidRenderState, so any other
        // model or state draws nothing, before any pose is pushed.
        if (!(contextModel instanceof HumanoidModel<?> modeloHumanoide)) return;
        if (!(state instanceof HumanoidRenderState estadoHumanoide)) return;

        // Every transform below is undone by the matching popPose, so the arm and forearm offsets
        // never reach other renderers sharing this stack.
        poseStack.pushPose();

        // Even slot indexes go on the right arm and odd ones on the left: index 0 is right, 1 is
        // left, 2 is right again.
        boolean bracoDireito = slotReference.index() % 2 == 0;
        // Only an AvatarRenderState carries a skin, so every other humanoid state uses the
        // normal-width parts and textures.
        boolean fino = (state instanceof AvatarRenderState avatarState)
                && avatarState.skin.model() == PlayerModelType.SLIM;

        if (bracoDireito) {
            TrinketRenderer.translateToRightArm(poseStack, modeloHumanoide, estadoHumanoide);
        } else {
            TrinketRenderer.translateToLeftArm(poseStack, modeloHumanoide, estadoHumanoide);
        }
        // This runs after the arm translation, so its offsets are measured in the chosen arm's
        // local space.
        posicionarNoAntebraco(poseStack, bracoDireito, fino);

        ModelPart baseEscolhida = fino ? baseSlim : baseNormal;
        Identifier texturaBaseEscolhida = fino ? texturaBaseSlim : texturaBaseNormal;
        // The base goes first and the jewels second, both with the same pose, light and no
        // overlay.
        submit.submitModelPart(
                baseEscolhida, poseStack,
                RenderTypes.armorCutoutNoCull(texturaBaseEscolhida),
                light, OverlayTexture.NO_OVERLAY, null
        );

        ModelPart joiasEscolhida = fino ? joiasSlim : joiasNormal;
        Identifier texturaJoiasEscolhida = fino ? texturaJoiasSlim : texturaJoiasNormal;
        submit.submitModelPart(
                joiasEscolhida, poseStack,
                RenderTypes.armorCutoutNoCull(texturaJoiasEscolhida),
                light, OverlayTexture.NO_OVERLAY, null
        );

        poseStack.popPose();
    }

    /** Posiciona o anel no antebraço do jogador */
    protected void posicionarNoAntebraco(PoseStack poseStack, boolean bracoDireito, boolean fino) {
        // This vertical shift equals 3.75 sixteenths of a unit and applies to every arm and skin
        // width.
        poseStack.translate(0.0, -0.234375, 0.0);
        if (fino) {
            // Only slim arms get this sideways nudge of half a sixteenth, mirrored by side:
            // +0.03125 on the right, -0.03125 on the left.
            double correcaoX = bracoDireito ? 0.03125 : -0.03125;
            poseStack.translate(correcaoX, 0.0, 0.0);
        }
    }
}
