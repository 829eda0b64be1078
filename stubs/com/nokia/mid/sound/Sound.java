// Stand-in for the Nokia UI API's tone player, which MicroEmulator does not serve. There is no
// audio device here: it keeps its tone data, its gain and whether it is playing.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] data;
    private int gain;
    private boolean playing;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loops) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
