/*
 * Binds the shared amulet layers, normal and slim, to the common base textures and the
 * preservation jewel textures, leaving all placement and drawing to AbstractRingRenderer.
 */
package norvelor.client.ring;

import net.minecraft.resources.Identifier;

public class AmuletoPreservacaoRenderer extends AbstractRingRenderer {

    public AmuletoPreservacaoRenderer() {
        // Only the two jewel textures differ from the experience amulet.
        super(
                RingModels.createAmuletoLayer(),
                RingModels.createAmuletoLayerSlim(),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/base.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/base_slim.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/preservation.png"),
                Identifier.fromNamespaceAndPath("arcanes", "textures/ring/preservation_slim.png")
        );
    }
}
