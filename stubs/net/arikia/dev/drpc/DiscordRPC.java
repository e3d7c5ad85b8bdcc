// Stand-in for the Discord rich-presence library (net.arikia.dev.drpc): the real one talks to a
// running Discord client through a native library and is not served by Maven Central; no Discord
// client runs here. Only what tutorial/DiscordRP.java calls.
// Here the local user is "logged in": after discordInitialize the next discordRunCallbacks reports
// ready once with the local user's name; the presence given is kept and printed.
package net.arikia.dev.drpc;

import net.arikia.dev.drpc.callbacks.ReadyCallback;

public final class DiscordRPC {
    private static boolean running;
    private static DiscordEventHandlers handlers;
    private static boolean readyPending;
    private static DiscordRichPresence presence;

    private DiscordRPC() {
    }

    /**
     * Here applicationId and autoRegister are ignored; the real library uses the application id to
     * connect to the Discord client.
     */
    public static synchronized void discordInitialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister) {
        running = true;
        DiscordRPC.handlers = handlers;
        readyPending = true;
    }

    public static void discordRunCallbacks() {
        ReadyCallback ready = null;
        synchronized (DiscordRPC.class) {
            if (running && readyPending && handlers != null) {
                ready = handlers.ready;
            }
            readyPending = false;
        }
        // called outside the lock: the handler may update the presence
        if (ready != null) {
            DiscordUser user = new DiscordUser();
            user.username = System.getProperty("user.name");
            user.discriminator = "0000";
            ready.apply(user);
        }
    }

    public static synchronized void discordUpdatePresence(DiscordRichPresence presence) {
        if (!running) {
            return;
        }
        DiscordRPC.presence = presence;
        System.out.println("[Discord] presence: details=" + presence.details + ", state=" + presence.state
                + ", image=" + presence.largeImageKey + ", since=" + presence.startTimestamp);
    }

    public static synchronized void discordShutdown() {
        running = false;
        handlers = null;
        readyPending = false;
        presence = null;
        System.out.println("[Discord] shutdown");
    }

    public static synchronized DiscordRichPresence getPresence() {
        return presence;
    }
}
