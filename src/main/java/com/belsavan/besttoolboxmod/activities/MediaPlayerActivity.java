/*
 * Shows and drives one shared music player built from the files in assets/sounds. On creation it
 * reuses the player held by MusicPlayerHelper. When there is none, it creates one, fills it with
 * one Sound per asset and initialises it on the track named by the Intent extra "sound". The
 * activity then registers as the player's listener, so track and pause changes flow back into the
 * title, artist and play-button texts. Button clicks call the player, then refresh the repeat and
 * shuffle labels from the player's state.
 */
package com.belsavan.besttoolboxmod.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsavan.besttoolboxmod.R;
import com.belsavan.besttoolboxmod.db.tables.items.Sound;
import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayer;
import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Экран плеера: создаёт общий плеер с треками из assets/sounds и управляет им
 */
public class MediaPlayerActivity extends Activity implements
        MusicPlayer.MusicPlayerListener, View.OnClickListener {
    /**
     * Indexed directly by the player's repeat mode, so that mode must stay within 0..2; the array
     * length also sets the cycle used in onClick.
     */
    private static final String[] REPEATE_WORDS = {"Repeat: off", "Repeat: one", "Repeat: all"};
    /**
     * The object held by MusicPlayerHelper, which outlives this screen, so a reopened screen sees
     * the state an earlier one left behind.
     */
    private MusicPlayer musicPlayer;
    private TextView title;
    private TextView artist;
    private Button play;
    private Button repeat;
    private Button shuffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        title = findViewById(R.id.playerTitle);
        artist = findViewById(R.id.playerArtist);
        play = findViewById(R.id.playerPlay);
        repeat = findViewById(R.id.playerRepeat);
        shuffle = findViewById(R.id.playerShuffle);

        musicPlayer = MusicPlayerHelper.getMusicPlayer();
        // True only when no shared player existed; it decides both whether sounds are loaded and
        // whether init runs, so reopening the screen neither reloads nor restarts playback.
        boolean created = musicPlayer == null;
        if (created) {
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
            musicPlayer = MusicPlayerHelper.getMusicPlayer();
            musicPlayer.setSounds(loadSounds());
        }
        // Replaces any listener an earlier instance registered, so callbacks update this
        // instance's views.
        musicPlayer.setMusicPlayerListener(this);

        // With no tracks (no assets, or listing failed) the buttons are hidden and no click
        // listeners are attached, and the early return skips init.
        if (musicPlayer.isEmpty()) {
            title.setText("No tracks to play");
            findViewById(R.id.playerButtons).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.playerBack).setOnClickListener(this);
        play.setOnClickListener(this);
        findViewById(R.id.playerNext).setOnClickListener(this);
        repeat.setOnClickListener(this);
        shuffle.setOnClickListener(this);
        // Labels are set before init so they already match the player's modes, including those
        // kept by a reused player.
        showModes();
        try {
            if (created) {
                // getStringExtra gives null when the extra is absent; the player then starts on
                // its first track.
                musicPlayer.init(getIntent().getStringExtra("sound"));
            }
            // Called by hand to fill title, artist and play label; for a reused player nothing
            // else refreshes them on a new screen.
            onTrackChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* Один трек на каждый файл в assets/sounds */
    private List<Sound> loadSounds() {
        // On an IOException from list, nothing is added and an empty list is returned, which leads
        // to the "No tracks to play" branch.
        List<Sound> sounds = new ArrayList<Sound>();
        try {
            for (String file : getAssets().list("sounds")) {
                // The file name becomes the id and the asset path the value, e.g. tone_a.ogg gives
                // ("tone_a.ogg", "sounds/tone_a.ogg"); order follows what list returns.
                sounds.add(new Sound(file, "sounds/" + file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sounds;
    }

    private void showModes() {
        repeat.setText(REPEATE_WORDS[musicPlayer.getRepeateMode()]);
        shuffle.setText(musicPlayer.isShuffleEnabled() ? "Shuffle: on" : "Shuffle: off");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playerBack:
                musicPlayer.back();
                break;
            case R.id.playerPlay:
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stopPlay();
                } else {
                    musicPlayer.startPlay();
                }
                break;
            case R.id.playerNext:
                musicPlayer.next();
                break;
            case R.id.playerRepeat:
                // Steps 0, 1, 2 and wraps: from mode 2, (2 + 1) % 3 = 0, shown as "Repeat: off".
                musicPlayer.setRepeateMode((musicPlayer.getRepeateMode() + 1) % REPEATE_WORDS.length);
                break;
            case R.id.playerShuffle:
                musicPlayer.enableShuffleRepeate(!musicPlayer.isShuffleEnabled());
                break;
        }
        // Runs after every click, including back and next; the play label is not set here but left
        // to onStateChanged.
        showModes();
    }

    @Override
    public void onTrackChanged() {
        // A missing tag comes back as null, which the TextView shows as empty text.
        MediaMetadataRetriever mmr = musicPlayer.getMediaMetadataRetriever();
        title.setText(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
        artist.setText(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
        // The label is derived from isPlaying rather than a kept flag, so it matches the player
        // after a skip while paused.
        onStateChanged(!musicPlayer.isPlaying());
    }

    @Override
    public void onStateChanged(boolean paused) {
        // The button offers the opposite action: paused shows "Play", playing shows "Pause".
        play.setText(paused ? "Play" : "Pause");
    }
}
