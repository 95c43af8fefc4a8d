package norvelor.rings;

import net.minecraft.server.level.ServerPlayer;

/**
 * Conversoes entre niveis e pontos de XP, pela tabela do jogo.
 */
public final class XpUtils {
    private XpUtils() {
    }

    /**
     * Total de pontos para chegar ao nivel: L² + 6L ate o 16, 2.5L² − 40.5L + 360 do 17 ao 31,
     * 4.5L² − 162.5L + 2220 a partir do 32. As metades sempre se cancelam em L inteiro.
     */
    public static int converterLevelParaPoints(int level) {
        if (level <= 16) {
            return level * level + 6 * level;
        }
        if (level <= 31) {
            return (5 * level * level - 81 * level) / 2 + 360;
        }
        return (9 * level * level - 325 * level) / 2 + 2220;
    }

    /** O maior nivel cujo total de pontos cabe em points. */
    public static int converterPointsParaLevel(int points) {
        int level = 0;
        while (converterLevelParaPoints(level + 1) <= points) {
            level++;
        }
        return level;
    }

    /** Pontos dos niveis completos mais a parte cheia da barra, a mesma soma do tooltip. */
    public static int totalXpPoints(ServerPlayer player) {
        return converterLevelParaPoints(player.experienceLevel)
                + Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
    }

    /**
     * Define nivel, barra e total para que totalXpPoints devolva points. Nao passa por
     * giveExperiencePoints, entao o multiplicador de XP nunca ve esses pontos.
     */
    public static void aplicarXpPoints(ServerPlayer player, int points) {
        int level = converterPointsParaLevel(points);
        player.experienceLevel = level;
        player.experienceProgress = (float) (points - converterLevelParaPoints(level)) / player.getXpNeededForNextLevel();
        player.totalExperience = points;
    }
}
