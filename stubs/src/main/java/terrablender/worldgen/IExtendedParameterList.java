// Stand-in for TerraBlender's IExtendedParameterList (not served by any registry here).
package terrablender.worldgen;

import net.minecraft.world.level.biome.Climate;

public interface IExtendedParameterList<T> {
    T findValuePositional(Climate.TargetPoint target, int x, int y, int z);
}
