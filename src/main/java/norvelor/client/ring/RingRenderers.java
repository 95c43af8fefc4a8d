/*
 * Registers a fresh renderer for each of the two amulet items with the Trinkets renderer registry,
 * logging to standard output before and after.
 */
package norvelor.client.ring;

import eu.pb4.trinkets.api.client.TrinketRendererRegistry;

import norvelor.ModItems;

public class RingRenderers {

    public static void registrar() {
        System.out.println("[norvelor] Registrando renderer do anel...");
        // Each item gets its own renderer instance.
        TrinketRendererRegistry.registerRenderer(
                ModItems.AMULET_OF_PRESERVATION, new AmuletoPreservacaoRenderer()
        );
        TrinketRendererRegistry.registerRenderer(
                ModItems.AMULET_OF_EXPERIENCE, new AmuletoExperienciaRenderer()
        );
        System.out.println("[norvelor] Renderer do anel registrado!");
    }
}
