// Stand-in for the Discord rich-presence library (net.arikia.dev.drpc): the real one talks to a
// running Discord client through a native library and is not served by Maven Central; no Discord
// client runs here. Only what tutorial/DiscordRP.java calls.
package net.arikia.dev.drpc;

public class DiscordRichPresence {
    public String state;
    public String details;
    public String largeImageKey;
    public String largeImageText;
    public long startTimestamp;

    public static class Builder {
        private final DiscordRichPresence presence = new DiscordRichPresence();

        public Builder(String state) {
            presence.state = state;
        }

        public Builder setBigImage(String key, String text) {
            presence.largeImageKey = key;
            presence.largeImageText = text;
            return this;
        }

        public Builder setDetails(String details) {
            presence.details = details;
            return this;
        }

        public Builder setStartTimestamps(long start) {
            presence.startTimestamp = start;
            return this;
        }

        public DiscordRichPresence build() {
            return presence;
        }
    }
}
