// Stand-in for Fabric API's FabricDataGenerator (not served by any registry here): what a data-generation run hands
// to each fabric-datagen entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Has no members here, unlike Fabric API's, which creates data packs.
 */
public final class FabricDataGenerator {
}
