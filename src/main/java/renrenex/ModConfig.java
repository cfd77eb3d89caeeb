package renrenex;

/**
 * Plain settings object that Gson reads from and writes to the JSON config file, so every public
 * field name is also a JSON key. The info_ strings are saved beside their values as in-file help
 * text and carry no behaviour here.
 */
public class ModConfig {

    /**
     * Measured in blocks from spawn to the equator. Per the help text, with the default of 50000
     * the north pole lies 50000 blocks north and the south pole 150000 blocks south.
     */
    public  double equatorial_distance = 50000.0;
    public  String info_equatorial_distance = "Equatorial distance is the distance between the spawn point and the equator, measured in blocks." +
            "The spawn point is located in the northern hemisphere, equidistant between the north pole and the equator." +
            "Since the Minecraft world is immense, the poles are defined as the zones with the lowest possible temperature to the north and south." +
            "Beyond those zones, the temperature remains consistently low until the world border if looping_world is false." +
            "You will find the north pole 1 equatorial distance (eqd) north, the equator 1 eqd south, and the south pole 3 eqd south." +
            "Temperate zone is between 0 and 1/3 eqd north and 2 eqd south and 7/3 eqd south" +
            "Deserts will spawn around 1/3 eqd south, and jungles at 2/3 eqd." +
            "In the north, cold biomes begin around 1/3 eqd north, and very cold biomes at 2/3 eqd." +
            "Some references: Earth-like: eqd 10000000, Mars-like: eqd 5000000, Moon-like: eqd 2500000, Ceres-like: eqd 750000, Default: eqd 50000, very small: eqd 10000, The line: eqd 100, Frostpunk: eqd 0";
    /**
     * When false, temperature stays at its lowest past the pole zones all the way to the world
     * border.
     */
    public  boolean looping_world = false;
    public  String info_looping_world = "Set to true if you want the biomes' distribution pattern to loop until world border after the very cold regions";
    //this parameter chooses the generation method
    public  int generation_mode = 0;
    /**
     * The field name repeats "generation_mode", and that repeated form is the JSON key. Renaming
     * it makes the loader treat it as a missing field and add the new key to existing files.
     */
    public  String info_generation_modegeneration_mode = "0: DEFAULT, 1: SIMPLIFIED, 2: LINEAR, 3: CUSTOM CIRCULAR, 4: CIRCULAR, 5: CUSTOM BANDED, 6: BANDED, 7: CUSTOM CIRCULAR 6, 8: CIRCULAR 6 , 9: CUSTOM SQUARE , 10: SQUARE. You can see examples on the official modrinth page: https://modrinth.com/mod/natural-temperature/gallery";

    /**
     * To put the equator at 0, set this equal to equatorial_distance, e.g. 50000 for the default.
     */
    public  double equator_offset = 0.0;

    public  String info_equator_offset = "Positive values will move the equator to the north, if you want the equator to be at 0 set this value the same as your equatorial_distance";
    public  boolean randomize_underground = false;
    /**
     * Y level below which randomize_underground applies, with 45 as the default.
     */
    public  double randomize_underground_below_y = 45.0;
    public  String info_randomize_underground = "Set it to true to ignore the biome distribution pattern of the surface, useful for mods that generate underground biomes like terralith";
    /**
     * Valid values are 0, 1 and 2, as the text below describes.
     */
    public  int underground_randomization_type = 1;
    public  String info_underground_randomization_type =
            " 0: random (total randomness, except under jungles), "
                    + "1: half_random (some degree of similarity with biomes on the surface), "
                    + "2: random_plus_jungle (total randomness, include under jungles)";


    /**
     * This is a boxed Boolean, not boolean, so a JSON null loads as null instead of false.
     */
    public  Boolean multidimensional_bands = false;

    public  String info_multidimensional_bands = "True will use banded world generation also in the other dimensions";
    /**
     * Modifier runs from -100 to 100 and mitigation from 0 to 100, both as percentages. Each
     * defaults to 0.
     */
    public  double global_temperature_modifier_percentage = 0.0, global_temperature_mitigation_percentage = 0.0;

    public  String info_global_temperature_modifier_percentage = "A percentage for heating or cooling the planet. Range (-100.0 , 100.0)";
    public  String info_global_temperature_mitigation_percentage  = "A percentage to mitigate the planet temperature variation (this reduce extreme climatic regions). Range (0.0 , 100.0)";

    public  boolean extra_bands = false;
    public  String info_extra_bands = "This will add a wider transition band between the desert and the jungle in the default mode, this is useful if some modded biomes are not spawning";


    /**
     * Scales the size of the band waves without changing their shape.
     */
    public  double wave_magnification = 2.0;
    public  String info_wave_magnification = "This is a multiplier that will magnify the waving of the climatic bands, the proportion of the wave will stay the same, but it will change the scale of the wave";


    /**
     * Each value is from -1 (very cold) to 1 (very hot). The out-of-range value 8.0 is a marker
     * that makes that zone random.
     */
    public  double temperature_zone_1 = 0.0 ,temperature_zone_2 = 8.0  ,temperature_zone_3 = 1.0 ,
            temperature_zone_4 = -1.0  ,temperature_zone_5 = 8.0 ,temperature_zone_6 = -1.0 ;

    public  String info_temperature_zone = "(Range -1.0 , 1.0 ) " +
            "These parameters are used to customize some of the modes," +
            " 1.0 are very hot zones, -1.0 are very cold zone. 8.0 will randomize the zone";

    /*
     * TEMPERATURE BANDS INTENSITY OR ALTERNATIVE MODES PARAMETERS
     * Here you can adjust the values that determine the degree of temperature
     * in specific zones of the world.
     * These parameters are used by certain world generation modes to define
     * broad climate regions such as polar, temperate, tropical, etc.
     *
     * Value ranges:
     * -1.0  → Very cold zone
     *  1.0  → Very hot zone
     *  8.0  → Randomized zone
     * */

    public  double humidity_zone_1 = 8.0 ,humidity_zone_2 = 8.0  ,humidity_zone_3 = 8.0 ,
            humidity_zone_4 = 8.0  ,humidity_zone_5 = 8.0 ,humidity_zone_6 = 8.0 ;

    public  String info_humidity_zone = "(Range -1.0 , 1.0 ) " +
            "These parameters are used to customize some of the modes, " +
            "1.0 are very humid zones, -1.0 are very dry zone. 8.0 will randomize the zone";

    /*
     * HUMIDITY BANDS INTENSITY OR ALTERNATIVE MODES PARAMETERS
     * Here you can adjust the values that determine the degree of humidity
     * in specific zones of the world.
     * These parameters are used by certain world generation modes to define
     * broad climate regions such as arid, subtropical, tropical rainforest, etc.
     *
     * Value ranges:
     * -1.0  → Very dry zone
     *  1.0  → Very humid zone
     *  8.0  → Randomized zone
     * */


    public  double humidity_offset = 0.0;
    public  String info_humidity_offset = "Positive values will move the humidity bands to the west, negative ones to the east";

    /**
     * Coverage is relative in modes 5 and 6. The defaults add up to exactly 100, but other sums
     * are allowed.
     */
    public  double percentage_coverage_zone_1 = 17.0 ,percentage_coverage_zone_2 = 24.0 ,percentage_coverage_zone_3 = 13.0 ,
            percentage_coverage_zone_4 = 10.0 ,percentage_coverage_zone_5 = 22.0 ,percentage_coverage_zone_6 = 14.0 ;
    public  String info_percentage_coverage_zone = "(Range 1.0 , 100.0 ) These are used to customize the coverage of the bands in modes 5 and 6. The sum does not necessarily have to be 100. I used real life references";

    /**
     * Percentage from 1 to 100. At 80, the band decides only 80% of the biome.
     */
    public  double natural_temperature_influence = 100;
    public  String info_natural_temperature_influence = "How much natural temperature influences the generation of the world in percentage. Works best in mode 5 if you are willing to adjust the values a little. I suggest not lowering it below 80%";
    /*
     * INFLUENCE OR ALTERNATIVE MODES PARAMETER
     * Here you can adjust the values that determine the percentage of the influence
     * the algorithms have in the generation: 80% the natural temperature will determine
     * just 80% of the biome even if the band exceeds that value
     *
     * Value ranges:
     * 1.0   → The band has some influence on world generation
     * 100.0 → The band completely controls world generation
     *
     * */


    public  String custom_mode_id_1 = "default", custom_mode_id_2 = "default", custom_mode_id_3 = "default",
            custom_mode_id_4 = "default", custom_mode_id_5 = "default";
    //these parameters are for the custom modes, write the mode identifier of your custom generator


// --------- HUMIDITY BANDS (Global Vegetation Distribution) ----------------------------------------
//
// Each band affects biome moisture distribution and complements latitudinal temperature.

    public  boolean enable_humidity_bands = false;

    public  String info_humidity_bands = "This will enable a humidity (or vegetation) distribution in bands perpendicular to the temperature distribution. It works on simplified mode and linear mode";
    // Enable humidity-based vegetation bands

    public  double humidity_bands_width = 1000.0;
    // Width of each humidity band (measured in blocks).
    //The distance between two zones of maximum humidity perpendicular to the temperature distribution is 4 times this value

    public  String info_humidity_bands_width = "This is a quarter of the distance between two zones of maximum humidity";

    /**
     * Read on the client each time a screen initialises, so it only takes effect when the title
     * screen is rebuilt.
     */
    public  boolean show_gui_button = true;

    public  String info_show_gui_button = "This will enable or disable the gui button on main menu";
}
