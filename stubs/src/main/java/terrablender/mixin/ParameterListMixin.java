// Stand-in for TerraBlender's own mixin on Climate.ParameterList (not served by any registry here). Applied only
// when the stand-in is installed (stubs/terrablender on the class path). TerraBlender picks a region by position
// and looks the point up in that region's list; no mod here adds a region, so every position has the vanilla list.
package terrablender.mixin;

import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import terrablender.worldgen.IExtendedParameterList;

@Mixin(Climate.ParameterList.class)
public abstract class ParameterListMixin<T> implements IExtendedParameterList<T> {
    @Shadow
    public abstract T findValue(Climate.TargetPoint target);

    @Override
    public T findValuePositional(Climate.TargetPoint target, int x, int y, int z) {
        return findValue(target);
    }
}
