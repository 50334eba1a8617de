/*
 * Keeps one shared MusicPlayer in a static field; initMusicPlayer must run first, and each call
 * builds a new player that replaces the old reference.
 */
package com.belsavan.besttoolboxmod.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {
    private static MusicPlayer musicPlayer;

    public MusicPlayerHelper() {
    }

    public static void initMusicPlayer(Context context) {
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
