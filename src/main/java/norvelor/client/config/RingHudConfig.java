package norvelor.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuração local (client-side) da HUD do anel: posição na tela, escala
 * e se deve ou não aparecer. Persistida em JSON na pasta de config.
 */
public class RingHudConfig {

    /**
     * The cycle in proxima() assumes PERSONALIZADA stays the last constant. New predefined
     * positions must be added before it.
     */
    public enum Posicao {
        DIREITA_HOTBAR,   // ao lado da hotbar, alinhada à direita
        ESQUERDA_HOTBAR,  // ao lado da hotbar, alinhada à esquerda
        DIREITA_CIMA,     // canto superior-direito
        DIREITA_BAIXO,    // canto inferior-direito
        DIREITA_CENTRO,   // lateral direita, centro vertical
        ESQUERDA_CIMA,    // canto superior-esquerdo
        ESQUERDA_BAIXO,   // canto inferior-esquerdo
        ESQUERDA_CENTRO,  // lateral esquerda, centro vertical
        CENTRO_TOPO,      // centro horizontal, no topo da tela
        CIMA_DA_HOTBAR,   // bem em cima da hotbar
        PERSONALIZADA;    // posição livre, definida arrastando o anel pela tela

        private static final Posicao[] VALORES = values();
        /** Total de posições cicláveis (todas exceto PERSONALIZADA). */
        private static final int TOTAL_CICLAVEIS = VALORES.length - 1;

        /**
         * Próxima posição no ciclo do botão — exclui PERSONALIZADA, que só é
         * definida arrastando o anel pela tela. Se a posição atual for
         * PERSONALIZADA, o ciclo volta para a primeira posição predefinida.
         */
        public Posicao proxima() {
            int indice = this.ordinal();
            // Index 9 (the last predefined position) wraps to 0. Index 10 (PERSONALIZADA) also
            // falls into this branch and goes back to the start.
            if (indice >= TOTAL_CICLAVEIS - 1) {
                return VALORES[0];
            }
            return VALORES[indice + 1];
        }

        public String nomeExibicao() {
            return switch (this) {
                case DIREITA_HOTBAR -> "Direita da Hotbar";
                case ESQUERDA_HOTBAR -> "Esquerda da Hotbar";
                case DIREITA_CIMA -> "Direita Cima";
                case DIREITA_BAIXO -> "Direita Baixo";
                case DIREITA_CENTRO -> "Direita Centro";
                case ESQUERDA_CIMA -> "Esquerda Cima";
                case ESQUERDA_BAIXO -> "Esquerda Baixo";
                case ESQUERDA_CENTRO -> "Esquerda Centro";
                case CENTRO_TOPO -> "Centro Topo";
                case CIMA_DA_HOTBAR -> "Em Cima da Hotbar";
                case PERSONALIZADA -> "Personalizada (arrastada)";
            };
        }
    }

    /**
     * These defaults are what a fresh config uses when the file is missing, unreadable or holds no
     * object.
     */
    public Posicao posicao = Posicao.DIREITA_HOTBAR;
    public int customX = 10;
    public int customY = 10;
    public float escala = 1.0f;
    public boolean ativado = true;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CAMINHO =
            FabricLoader.getInstance().getConfigDir().resolve("norvelor-hud.json");

    private static RingHudConfig instancia;

    /**
     * Loaded lazily on first use. Every caller then shares this same instance, so edits made
     * through it are visible everywhere before they are saved.
     */
    public static RingHudConfig get() {
        if (instancia == null) {
            instancia = carregar();
        }
        return instancia;
    }

    private static RingHudConfig carregar() {
        if (Files.exists(CAMINHO)) {
            try (Reader leitor = Files.newBufferedReader(CAMINHO, StandardCharsets.UTF_8)) {
                // Gson leaves a field at its initializer value when the JSON lacks it. It sets
                // posicao to null when the stored enum name no longer exists.
                RingHudConfig carregado = GSON.fromJson(leitor, RingHudConfig.class);
                // An empty file makes fromJson return null, which falls through to the default
                // config.
                if (carregado != null) {
                    carregado.sanitizar();
                    return carregado;
                }
            } catch (IOException | JsonSyntaxException e) {
                // Arquivo ilegível ou corrompido: usa o padrão em vez de
                // derrubar o cliente
                System.err.println("[norvelor] Falha ao carregar config do HUD, usando padrão: " + e.getMessage());
            }
        }
        return new RingHudConfig();
    }

    /** Corrige campos que o Gson pode ter deixado nulos/inválidos num config salvo
     *  por uma versão anterior do mod (ex.: enum com nome removido). */
    private void sanitizar() {
        if (posicao == null) {
            System.err.println("[norvelor] Posição do HUD inválida ou desatualizada no config, resetando para padrão.");
            posicao = Posicao.DIREITA_HOTBAR;
        }
        // Zero or a negative scale would make the HUD vanish or flip, so any non-positive value
        // falls back to 1.0.
        if (escala <= 0.0f) {
            escala = 1.0f;
        }
    }

    /**
     * Overwrites the whole file with the current fields. Any failure is only logged, and the
     * in-memory values are kept.
     */
    public void salvar() {
        try {
            // Creates the config folder if needed, so the first save does not fail when it is
            // absent.
            Files.createDirectories(CAMINHO.getParent());
            try (Writer escritor = Files.newBufferedWriter(CAMINHO, StandardCharsets.UTF_8)) {
                GSON.toJson(this, escritor);
            }
        } catch (IOException e) {
            System.err.println("[norvelor] Falha ao salvar config do HUD: " + e.getMessage());
        }
    }
}
