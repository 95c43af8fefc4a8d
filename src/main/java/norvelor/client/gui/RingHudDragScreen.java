package norvelor.client.gui;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import norvelor.client.RingHudRenderer;
import norvelor.client.config.RingHudConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Tela de arrastar pra posicionar o HUD do anel.
 *
 * O jogador arrasta o ícone do anel com o botão esquerdo; ao soltar, a posição passa a ser
 * {@link RingHudConfig.Posicao#PERSONALIZADA}. Ao fechar a tela (Escape), a configuração é
 * persistida via {@link RingHudConfig#salvar()} e a tela anterior é reaberta.
 */
public class RingHudDragScreen extends Screen {

    /**
     * Reopened by onClose, so closing this screen returns to whatever screen opened it.
     */
    private final Screen  pai;
    /**
     * Drags write straight into this config object; it is saved only when the screen closes.
     */
    private final RingHudConfig config;

    private boolean arrastando = false;
    /**
     * Keeps the point where the icon was grabbed under the cursor, so the icon does not jump to
     * the cursor's corner.
     */
    private int     offsetX;    // distância entre o cursor e a borda do ícone, em px
    private int     offsetY;

    public RingHudDragScreen(Screen pai) {
        super(Component.literal("Arraste o Anel"));
        this.pai    = pai;
        this.config = RingHudConfig.get();
    }

    /**
     * Returning false lets the game keep running while the HUD is being positioned.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    protected void init() {
        // Fixa a posição inicial à predefinida HUD atual, para que as posições personalizadas
        // sejam explícitas e "a partir de onde estava" em vez de pular para um canto.
        if (config.posicao != RingHudConfig.Posicao.PERSONALIZADA) {
            // Only preset positions are seeded. A position already set to PERSONALIZADA keeps its
            // stored coordinates.
            int[] posAtual = RingHudRenderer.calcularPosicao(config, this.width, this.height);
            config.customX = posAtual[0];
            config.customY = posAtual[1];
        }
    }

    // -----------------------------------------------------------------------
    // Auxiliares de hit-testing
    // -----------------------------------------------------------------------

    private int tamanhoEscalado() {
        // Never below 1, so a very small scale still leaves a clickable box. For example, scale
        // 0.5 gives 8 px, and scale 0.02 rounds to 0 and becomes 1.
        return Math.max(1, Math.round(TAMANHO_ICONE * config.escala));
    }

    private boolean dentroDoIcone(double mouseX, double mouseY) {
        int tam = tamanhoEscalado();
        // Bounds are inclusive on both sides. With customX 10 and size 16, clicks at x 10 through
        // 26 hit the icon.
        return mouseX >= config.customX && mouseX <= config.customX + tam
                && mouseY >= config.customY && mouseY <= config.customY + tam;
    }

    // -----------------------------------------------------------------------
    // Manipulação de input
    // -----------------------------------------------------------------------

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        // Button 0 is the left button. The cursor position is truncated to whole pixels before the
        // offset is taken.
        if (click.button() == 0 && dentroDoIcone(click.x(), click.y())) {
            this.arrastando = true;
            this.offsetX    = (int) click.x() - config.customX;
            this.offsetY    = (int) click.y() - config.customY;
            return true;
        }
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double dragX, double dragY) {
        if (this.arrastando) {
            // Coordinates follow the cursor minus the grab offset and are not limited to the
            // screen.
            config.customX = (int) click.x() - this.offsetX;
            config.customY = (int) click.y() - this.offsetY;
            return true;
        }
        return super.mouseDragged(click, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        if (this.arrastando) {
            // A click on the icon with no movement still reaches this point and switches the mode
            // to PERSONALIZADA.
            this.arrastando = false;
            // Confirma a posição livre.
            config.posicao = RingHudConfig.Posicao.PERSONALIZADA;
            return true;
        }
        return super.mouseReleased(click);
    }

    // -----------------------------------------------------------------------
    // Renderização
    // -----------------------------------------------------------------------

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Instruções
        graphics.centeredText(this.font, "Arraste o anel ate a posicao desejada",
                this.width / 2, 12, 0xFFFFFF);
        graphics.centeredText(this.font, "ESC para salvar e sair",
                this.width / 2, 24, 0xAAAAAA);

        // Desenha o ícone do anel equipado.
        // Cai no papel apenas se nenhum anel estiver equipado, apenas para que a pré-visualização nunca
        // esteja vazia.
        Player player = this.minecraft.player;
        // With no player, or an empty ring slot, the preview shows paper instead.
        ItemStack anel = player != null ? pegarAnelEquipado(player) : null;
        if (anel == null || anel.isEmpty()) {
            anel = new ItemStack(Items.PAPER);
        }
        // The push and pop keep this translate and scale from affecting anything drawn later.
        graphics.pose().pushMatrix();
        graphics.pose().translate(config.customX, config.customY);
        graphics.pose().scale(config.escala, config.escala);
        // Drawn at the origin of the scaled space, so a 16 px sprite covers about the same box
        // that dentroDoIcone tests.
        graphics.item(anel, 0, 0);
        graphics.pose().popMatrix();
    }

    // -----------------------------------------------------------------------
    // Equipamento do jogador
    // -----------------------------------------------------------------------

    /**
     * Retorna o item atualmente equipado no slot hand/ring (ou null). Melhor esforço;
     * usa apenas o primeiro anel equipado.
     */
    private static ItemStack pegarAnelEquipado(Player player) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        // Only index 0 of the slot is read; other equipped rings are ignored. The result may be an
        // empty stack.
        TrinketSlotAccess slot = attachment.getSlotAccess(TRINKET_RING_SLOT_ID, 0);
        if (slot == null) return null;
        return slot.get();
    }

    @Override
    public void onClose() {
        // Saved before the screen switches, so the position is stored even if the parent screen
        // replaces this one.
        config.salvar(); // persiste a posição personalizada recém-configurada
        this.minecraft.gui.setScreen(this.pai);
    }

    private static final String TRINKET_RING_SLOT_ID = "hand/ring";
    private static final int    TAMANHO_ICONE        = 16; // tamanho base do sprite em px
}
