// Stand-in for Fabric Loader's ModInitializer (not served by any registry here).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
