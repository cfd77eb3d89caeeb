// Stand-in for Fabric API's ServerLifecycleEvents (not served by any registry here); the stand-in server fires it.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(listeners -> server -> {
        for (ServerStarted listener : listeners) listener.onServerStarted(server);
    });

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }
}
