package norvelor.client.ring;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Ring layers: a thin band around the forearm ("base") and a small jewel on its front ("joias").
 */
public final class RingModels {

    private RingModels() {
    }

    /** Braço normal: 4 px de largura. */
    public static LayerDefinition createAmuletoLayer() {
        return createLayer(4.0f);
    }

    /** Braço fino (skin slim): 3 px de largura. */
    public static LayerDefinition createAmuletoLayerSlim() {
        return createLayer(3.0f);
    }

    private static LayerDefinition createLayer(float larguraBraco) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The band is 1 px tall and sits half a pixel outside the arm (4 px deep) on every side.
        root.addOrReplaceChild("base",
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-larguraBraco / 2.0f - 0.5f, 0.0f, -2.5f, larguraBraco + 1.0f, 1.0f, 5.0f),
                PartPose.ZERO);
        // Joia na frente da faixa.
        root.addOrReplaceChild("joias",
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-1.0f, -0.5f, -3.5f, 2.0f, 2.0f, 1.0f),
                PartPose.ZERO);

        return LayerDefinition.create(mesh, 32, 32);
    }
}
