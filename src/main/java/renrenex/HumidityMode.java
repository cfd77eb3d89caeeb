package renrenex;

/**
 * Interface for humidity calculation modes.
 * Each mode implements a different algorithm for generating humidity values.
 *
 * <p>External mods can register custom humidity modes via:</p>
 * <pre>{@code
 * HumidityModeRegistry.register("mymod:custom", ctx -> ctx.random_u() * 0.5);
 * }</pre>
 */
public interface HumidityMode {

    /**
     * Calculates the humidity value for the given context.
     *
     * @param ctx Context containing all parameters needed for calculation
     * @return Humidity value, -1.0 being arid
     */
    double calculate(HumidityContext ctx);
}
