package renrenex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Registry for humidity calculation modes.
 * Maps mode identifiers to HumidityMode implementations.
 *
 * <p>External mods can register custom modes:</p>
 * <pre>{@code
 * HumidityModeRegistry.register("mymod:custom", ctx -> {
 *     // custom calculation
 *     return ctx.random_u() * 0.5;
 * });
 * }</pre>
 */
public class HumidityModeRegistry {

    /**
     * Plain maps with no locking, so registration is expected before lookups begin.
     */
    private static final Map<String, HumidityMode> modes = new HashMap<>();

    /** Track unknown modes already warned about to avoid log spam */
    private static final Set<String> unknownLogged = new HashSet<>();

    /**
     * Registers a humidity mode with the given identifier.
     *
     * @param id   Mode identifier (e.g., "default", "mymod:custom")
     * @param mode The mode implementation
     */
    public static void register(String id, HumidityMode mode) {
        modes.put(id, mode);
    }

    /**
     * Gets a humidity mode by identifier.
     * Falls back to "default" mode if the requested mode is not found.
     *
     * @param id Mode identifier
     * @return The humidity mode, or default mode if not found
     */
    public static HumidityMode get(String id) {
        // Warns once per unknown id; later calls fall back without logging.
        if (!modes.containsKey(id) && !unknownLogged.contains(id)) {
            RenreNex.LOGGER.warn("[RenreNex]: mode '{}' not found, falling back to default", id);
            unknownLogged.add(id);
        }
        // Returns null if "default" itself was never registered.
        return modes.getOrDefault(id, modes.get("default"));
    }

    /**
     * Checks if a mode is registered.
     *
     * @param id Mode identifier
     * @return true if the mode is registered
     */
    public static boolean isRegistered(String id) {
        return modes.containsKey(id);
    }
}
