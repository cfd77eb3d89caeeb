/*
 * Decides at load time which of the mod's mixins are applied. Compatibility patches apply only
 * when their target mod is loaded, the NoiseSelector mixin applies only when ntplaceholder is
 * absent, and every other mixin applies unconditionally. The remaining hooks are no-ops or return
 * null, leaving the mixin config's own lists and refmap in charge.
 */
package renrenex;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class RenreNexPluginMixin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
        System.out.println("[RenreNex] Mixin plugin loaded: " + mixinPackage);
    }

    @Override
    public String getRefMapperConfig() {
        // Null keeps the refmap named in the mixin config.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // --- Compatibility mixins ---
        Map<String, String> conditionalMixins = Map.of(
                "TerrablenderCompatPatch", "terrablender",
                "BlueprintCompatPatch", "blueprint"
        );

        for (var entry : conditionalMixins.entrySet()) {
            String mixinSuffix = entry.getKey();
            String modid = entry.getValue();

            // Matching is by class-name suffix, so any mixin whose name ends in
            // TerrablenderCompatPatch is gated on terrablender.
            if (mixinClassName.endsWith(mixinSuffix)) {
                boolean loaded = FabricLoader.getInstance().isModLoaded(modid);
                System.out.println("[RenreNex] Checking mixin: " + mixinClassName
                        + ". Is " + modid + " loaded → " + (loaded ? "Yes, ENABLE" : "No, SKIP") + " mixin");
                return loaded;
            }
        }

        // --- NoiseSelector: invert logic ---
        boolean ntPlaceholderLoaded = FabricLoader.getInstance().isModLoaded("ntplaceholder");
        // Inverted check: this mixin is skipped exactly when ntplaceholder is loaded.
        if (mixinClassName.endsWith("NoiseSelector")) {
            System.out.println("[RenreNex] Checking mixin: " + mixinClassName
                    + ". Is ntplaceholder loaded → " + (ntPlaceholderLoaded ? "Yes, SKIP" : "No, ENABLE") + " mixin");
            return !ntPlaceholderLoaded;
        }

        // --- Default: apply all other mixins ---
        System.out.println("[RenreNex] Applying mixin: " + mixinClassName);
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the config file.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
