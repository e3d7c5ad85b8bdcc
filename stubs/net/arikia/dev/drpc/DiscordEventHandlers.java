// Stand-in for the Discord rich-presence library (net.arikia.dev.drpc): the real one talks to a
// running Discord client through a native library and is not served by Maven Central; no Discord
// client runs here. Only what tutorial/DiscordRP.java calls.
package net.arikia.dev.drpc;

import net.arikia.dev.drpc.callbacks.ReadyCallback;

public class DiscordEventHandlers {
    public ReadyCallback ready;

    public static class Builder {
        private final DiscordEventHandlers handlers = new DiscordEventHandlers();

        public Builder setReadyEventHandler(ReadyCallback ready) {
            handlers.ready = ready;
            return this;
        }

        public DiscordEventHandlers build() {
            return handlers;
        }
    }
}
