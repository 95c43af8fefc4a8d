package norvelor.rings;

import java.util.Map;
import java.util.Set;

import norvelor.ModItems;

import net.minecraft.world.item.Item;

public class RingPowers {

    /**
     * This map is immutable, with one shared power instance per amulet item.
     */
    private static final Map<Item, RingPower> PODERES = Map.of(
            ModItems.AMULET_OF_PRESERVATION, new PreservationPower(),
            ModItems.AMULET_OF_EXPERIENCE,   new ExperiencePower()
    );

    /**
     * Returns null for items that have no power.
     */
    public static RingPower de(Item item) {
        return PODERES.get(item);
    }

    /**
     * Each power appears once in the returned immutable set.
     */
    public static Set<RingPower> todos() {
        return Set.copyOf(PODERES.values());
    }
}
