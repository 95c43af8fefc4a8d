/*
 * Prices the inventory in XP points when a player dies with the amulet. If the player's XP covers
 * the price, the amulet takes one point of damage and is moved out of its slot. The inventory is
 * copied into static per-UUID maps, then the live inventory and XP are cleared. aoRespawnar later
 * puts the items, the ring and the remaining XP on the new player object. If the XP falls short,
 * the ring slot is just emptied. onTick repairs a held, damaged amulet from XP in the same way as
 * ExperiencePower.
 */
package norvelor.rings;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import norvelor.ModItems;
import norvelor.PesoOverrideProvider;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PreservationPower implements RingPower {

    private static final int PESO_MADEIRA_COURO = 12;
    private static final int PESO_PEDRA = 20;
    private static final int PESO_OURO = 16;
    private static final int PESO_FERRO = 32;
    private static final int PESO_DIAMANTE = 60;
    private static final int PESO_NETHERITE = 110;
    private static final int PESO_BONUS_ENCANTADO = 40;
    private static final int PESO_ENDER_CHEST = 1000;
    private static final int PESO_MATERIAL_BRUTO_PRECIOSO = 10;
    private static final int PESO_SHULKER_BOX = 400;
    private static final int PESO_ITEM_COMUM = 2;

    private static final int XP_DRENO_AGACHADO_POR_TICK = 20;
    private final ReparoPorXp reparo = new ReparoPorXp();

    /**
     * Keyed by UUID because the respawned player is a different object. Entries live from onDeath
     * until aoRespawnar removes them, and the maps are static, so every instance shares them.
     */
    private static final Map<UUID, ItemStack[]> inventarioSalvo = new HashMap<>();
    private static final Map<UUID, Integer>     xpAposRespawn   = new HashMap<>();
    private static final Map<UUID, ItemStack>   anelSalvo       = new HashMap<>();

    @Override
    public void onDeath(ServerPlayer player, TrinketSlotAccess slot, ItemStack anel) {
        // Example: 64 cobblestone at weight 2 gives 128, plus an iron sword with one enchantment
        // at 32 + 40 = 72, for a total of 200 points.
        int totalXpCost = calcularPesoInventario(player.getInventory());

        // conta o XP real pelos pontos, nao pela barra exibida
        int totalPlayerXpPoints = XpUtils.totalXpPoints(player);

        // An exact match is enough, and it leaves the player with zero XP after respawn.
        if (totalPlayerXpPoints >= totalXpCost) {
            int finalXpPoints = totalPlayerXpPoints - totalXpCost;

            anel.hurtAndBreak(1, player.level(), player, item -> {});
            // The ring is saved as a copy and its slot emptied, so it comes back only through
            // aoRespawnar.
            anelSalvo.put(player.getUUID(), slot.get().copy());
            slot.set(ItemStack.EMPTY);

            int size = player.getInventory().getContainerSize();
            // Every slot is copied, empty ones included, so the indices map back one to one on
            // respawn.
            ItemStack[] snapshot = new ItemStack[size];
            for (int i = 0; i < size; i++) {
                snapshot[i] = player.getInventory().getItem(i).copy();
            }
            inventarioSalvo.put(player.getUUID(), snapshot);
            xpAposRespawn.put(player.getUUID(), finalXpPoints);

            // Runs after the snapshot, so the items now exist only in inventarioSalvo.
            player.getInventory().clearContent();

            // The XP fields are zeroed directly; the amount left after the price is held in
            // xpAposRespawn.
            player.experienceLevel    = 0;
            player.experienceProgress = 0.0f;
            player.totalExperience    = 0;

            // The baseline is set to the post-respawn amount, so restoring the XP is not read as a
            // gain.
            reparo.definirXpConhecido(player.getUUID(), finalXpPoints);
            reparo.esquecerAcumulo(player.getUUID());

            AdvancementUtils.concederConquista(player, "main/amulet_saved_inventory", "saved_by_amulet");

        } else {
            // With too little XP the ring is removed and not saved, and this method leaves the
            // inventory and XP as they are.
            slot.set(ItemStack.EMPTY);

            reparo.definirXpConhecido(player.getUUID(), 0);
            reparo.esquecerAcumulo(player.getUUID());

            AdvancementUtils.concederConquista(player, "main/amulet_broke", "amulet_broke");
        }
    }

    @Override
    public void onTick(ServerPlayer player, ItemStack anelEquipado) {
        UUID id = player.getUUID();

        int xpAtual = XpUtils.totalXpPoints(player);
        Integer xpAnterior = reparo.atualizarEDetectarAnterior(id, xpAtual);

        if (xpAnterior == null) {
            return;
        }

        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand  = player.getOffhandItem();
        ItemStack amuleto  = mainHand.is(ModItems.AMULET_OF_PRESERVATION) ? mainHand
                : offHand.is(ModItems.AMULET_OF_PRESERVATION) ? offHand
                : ItemStack.EMPTY;

        // Same repair flow as ExperiencePower.onTick, but for the preservation amulet in either
        // hand; the equipped ring argument is not used.
        if (!amuleto.isEmpty() && amuleto.isDamaged()) {
            int ganho = xpAtual - xpAnterior;

            if (ganho > 0) {
                int sobra = reparo.alimentar(player, amuleto, ganho);
                int xpFinal = xpAnterior + sobra;
                XpUtils.aplicarXpPoints(player, xpFinal);
                reparo.definirXpConhecido(id, xpFinal);
            } else if (player.isCrouching() && xpAtual > 0) {
                // Example: crouching with 15 points drains all 15 into the accumulator.
                int dreno = Math.min(XP_DRENO_AGACHADO_POR_TICK, xpAtual);
                int sobra = reparo.alimentar(player, amuleto, dreno);
                int xpFinal = (xpAtual - dreno) + sobra;
                XpUtils.aplicarXpPoints(player, xpFinal);
                reparo.definirXpConhecido(id, xpFinal);
            }
            return;
        }

        reparo.esquecerAcumulo(id);
    }

    public void aoRespawnar(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        UUID id = oldPlayer.getUUID();

        // remove reads and deletes in one step, so a saved snapshot is applied at most once.
        ItemStack[] snapshot = inventarioSalvo.remove(id);
        if (snapshot != null) {
            // Taking the minimum keeps the loop inside both arrays if the sizes differ.
            int size = Math.min(snapshot.length, newPlayer.getInventory().getContainerSize());
            for (int i = 0; i < size; i++) {
                newPlayer.getInventory().setItem(i, snapshot[i]);
            }
        }

        ItemStack anelStack = anelSalvo.remove(id);
        if (anelStack != null) {
            TrinketAttachment attachment = TrinketsApi.getAttachment(newPlayer);
            // The ring goes back to the first "hand/ring" slot. If that slot is absent, the ring
            // is lost, because its map entry was already removed.
            TrinketSlotAccess anelSlot = attachment.getSlotAccess("hand/ring", 0);
            if (anelSlot != null) {
                anelSlot.set(anelStack);
            }
        }

        Integer xp = xpAposRespawn.remove(id);
        if (xp != null) {
            XpUtils.aplicarXpPoints(newPlayer, xp);
            reparo.definirXpConhecido(newPlayer.getUUID(), xp);
        }
    }

    /**
     * Sums each stack's weight times its count. Example: 10 diamonds weigh 10 * 10 = 100.
     */
    public static int calcularPesoInventario(Container inventario) {
        int total = 0;
        for (int i = 0; i < inventario.getContainerSize(); i++) {
            ItemStack itemStack = inventario.getItem(i);
            if (!itemStack.isEmpty()) {
                total += calcularPesoItem(itemStack) * itemStack.getCount();
            }
        }
        return total;
    }

    public static int calcularPesoItem(ItemStack itemStack) {
        if (itemStack.isEmpty()) {
            return 0;
        }

        Item item = itemStack.getItem();
        String idCompleto = BuiltInRegistries.ITEM.getKey(item).toString();
        String name       = BuiltInRegistries.ITEM.getKey(item).getPath();

        // A configured override wins over every rule below, ignoring enchantments; the caller
        // still multiplies it by the stack count.
        Integer override = PesoOverrideProvider.getOverride(idCompleto);
        if (override != null) return override;

        int numEncantamentos = itemStack.getEnchantments().size();

        if (isEquipamento(name)) {
            // Example: a diamond_pickaxe with 3 enchantments weighs 60 + 3 * 40 = 180.
            return getPesoEquipamento(name) + (numEncantamentos * PESO_BONUS_ENCANTADO);
        }

        if (idCompleto.equals("minecraft:ender_chest")) return PESO_ENDER_CHEST;
        // Matching with contains covers every colored box, since their ids include "shulker_box".
        if (name.contains("shulker_box"))               return PESO_SHULKER_BOX;
        // Non-equipment items naming diamond or netherite, such as ingots or blocks, fall here at
        // weight 10.
        if (name.contains("diamond") || name.contains("netherite"))
            return PESO_MATERIAL_BRUTO_PRECIOSO;
        // An enchanted item that matches none of the rules above weighs 40 per enchantment.
        if (numEncantamentos > 0)                       return numEncantamentos * PESO_BONUS_ENCANTADO;

        return PESO_ITEM_COMUM;
    }

    /**
     * Tools and armor are matched by id suffix, and the few other gear items by exact id.
     */
    private static boolean isEquipamento(String name) {
        return name.endsWith("_sword") || name.endsWith("_pickaxe") || name.endsWith("_axe") ||
                name.endsWith("_shovel")  || name.endsWith("_hoe")     || name.endsWith("_helmet") ||
                name.endsWith("_chestplate") || name.endsWith("_leggings") || name.endsWith("_boots") ||
                name.equals("shield")     || name.equals("bow")         || name.equals("crossbow") ||
                name.equals("trident")    || name.equals("elytra");
    }

    private static int getPesoEquipamento(String name) {
        // Netherite is tested before diamond. Gear naming no material, such as bow, shield,
        // trident or elytra, falls through to the weight of 12.
        if (name.contains("netherite"))                         return PESO_NETHERITE;
        if (name.contains("diamond"))                           return PESO_DIAMANTE;
        if (name.contains("iron")   || name.contains("chainmail")) return PESO_FERRO;
        if (name.contains("golden") || name.contains("gold"))   return PESO_OURO;
        if (name.contains("stone"))                             return PESO_PEDRA;
        if (name.contains("wood")   || name.contains("leather")) return PESO_MADEIRA_COURO;
        return PESO_MADEIRA_COURO;
    }
}
