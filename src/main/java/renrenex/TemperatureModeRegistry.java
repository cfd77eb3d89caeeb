/*
 * Maps mode ids to TemperatureMode instances in one static map, and register replaces any earlier
 * mode under the same id. get falls back to the "default" mode and warns only once per unknown id.
 * It returns null when no default is registered.
 */
package renrenex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TemperatureModeRegistry {

    private static final Map<String, TemperatureMode> modes = new HashMap<>();

    private static final Set<String> unknownLogged = new HashSet<>();

    public static void register(String id, TemperatureMode mode) {
        modes.put(id, mode);
    }

    public static TemperatureMode get(String id) {
        if (!modes.containsKey(id) && !unknownLogged.contains(id)) {
            RenreNex.LOGGER.warn("[RenreNex]: mode '{}' not found, falling back to default", id);
            unknownLogged.add(id);
        }
        return modes.getOrDefault(id, modes.get("default"));
    }

    public static boolean isRegistered(String id) {
        return modes.containsKey(id);
    }
}
