package renrenex;

/**
 * Context object passed to humidity mode calculators.
 * Contains all parameters needed to calculate humidity.
 *
 * @param random_u                   Random humidity value
 * @param random_t                   Random temperature value
 * @param t                          Calculated temperature
 * @param y                          Y coordinate
 * @param x                          X coordinate
 * @param z                          Z coordinate
 * @param underground_line           Y level where underground starts
 * @param randomize_underground      Whether to randomize underground humidity
 * @param f1                         Weight for random underground humidity
 * @param f2                         Weight for base underground humidity
 * @param SavannaStart               Savanna zone start threshold
 * @param DesertStart                Desert zone start threshold
 * @param SavannaStart2              Second savanna zone start threshold
 * @param TempStart2                 Second temperate zone start threshold
 * @param extra_bands                Whether extra bands are enabled
 * @param JungleStart                Jungle zone start threshold
 * @param DesertStart2               Second desert zone start threshold
 * @param underground_randomization_type Type of underground randomization
 * @param PoleStart2                 Second pole zone start threshold
 * @param ColdStart3                 Third cold zone start threshold
 * @param SPoleWaveZ                 South pole wave Z threshold
 * @param NPoleWaveZ                 North pole wave Z threshold
 * @param humidityBands              Whether horizontal humidity bands are enabled
 * @param hbw                        Humidity band width
 * @param r                          Circular distance from center
 * @param radius                     Circular/square radius
 */
public record HumidityContext(
        double a,
        double random_u,
        double random_t,
        float t,
        boolean s,
        int y,
        int x,
        int z,
        double underground_line,
        boolean randomize_underground,
        double f1,
        double f2,
        double mad_z,
        double SavannaStart,
        double DesertStart,
        double SavannaStart2,
        double TempStart2,
        boolean extra_bands,
        double JungleStart,
        double DesertStart2,
        double adjustedZ,
        int underground_randomization_type,
        double PoleStart2,
        double ColdStart3,
        double zp,
        double SPoleWaveZ,
        double NPoleWaveZ,
        boolean humidityBands,
        double adjustedX,
        double hbw,
        double complexZ,
        double r,
        double radius,
        int m,
        double rSquare
) {
}
