// Stand-in for the host game's class (net.minecraft.*): no sound device here, a sound only counts.
package net.minecraft.client.audio;

public class SoundHandler {
    public int soundsPlayed;

    public void playButtonPress() {
        soundsPlayed++;
    }
}
