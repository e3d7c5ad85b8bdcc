// Stand-in for the Discord rich-presence library (net.arikia.dev.drpc): the real one talks to a
// running Discord client through a native library and is not served by Maven Central; no Discord
// client runs here. Only what tutorial/DiscordRP.java calls.
package net.arikia.dev.drpc.callbacks;

import net.arikia.dev.drpc.DiscordUser;

public interface ReadyCallback {
    void apply(DiscordUser user);
}
