/*
 * Binds the shared amulet layers, normal and slim, to the common base textures and the experience
 * jewel textures, leaving all placement and drawing to AbstractRingRenderer.
 */
package norvelor.client.ring;

import net.minecraft.resources.Identifier;

public class AmuletoExperienciaRenderer extends AbstractRingRenderer {

    public AmuletoExperienciaRenderer() {
        // The argument order must match the parent: normal layer, slim layer, then base and jewel
        // textures.
        super(
                RingModels.createAmuletoLayer(),
                RingModels.createAmuletoLayerSlim(),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/base.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/base_slim.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/experience.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/experience_slim.png")
        );
    }
}
