/*
 * Exercises MediaPlayerActivity against the shared player and the three tracks MediaHost
 * describes: Low Tone, Mid Tone and High Tone, the last with no artist, in asset order. Each test
 * opens the screen through open, which also captures the player MusicPlayerHelper holds
 * afterwards. setUp resets that player, so every test starts with none. Track ends are simulated
 * through the player's Robolectric shadow, and time passes by idling the main looper.
 */
package com.belsavan.besttoolboxmod.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belsavan.besttoolboxmod.MediaHost;
import com.belsavan.besttoolboxmod.R;
import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayer;
import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {
    private MediaPlayerActivity activity;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        // Clears the shared player; without this, a player from an earlier test would be reused
        // and init would not run.
        MediaHost.describeBundledTracks();
    }

    private void open(String sound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class);
        if (sound != null) {
            intent.putExtra("sound", sound);
        }
        activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        // Read after setup, because onCreate may have just created it.
        player = MusicPlayerHelper.getMusicPlayer();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertShows(String title, boolean playing) {
        assertEquals(title, text(R.id.playerTitle));
        assertEquals(playing, player.isPlaying());
        // Checks the player's state and the label together, so a play label out of step with the
        // player is caught.
        assertEquals(playing ? "Pause" : "Play", text(R.id.playerPlay));
    }

    private void finishTrack() {
        // Simulates the current track reaching its end.
        shadowOf(player).invokeCompletionListener();
    }

    @Test
    public void startPlaysTheTrackThatTheExtraNames() {
        open("tone_b.ogg");

        assertShows("Mid Tone", true);
        assertEquals("Sox Sine", text(R.id.playerArtist));
    }

    @Test
    public void startWithoutExtraPlaysTheFirstTrackAndReopeningKeepsThePlayer() {
        open(null);
        assertShows("Low Tone", true);
        MusicPlayer first = player;

        // Second open with another extra: the existing player is reused, init is skipped and the
        // first track stays.
        open("tone_b.ogg");

        assertSame(first, player);
        assertShows("Low Tone", true);
    }

    @Test
    public void noTracksSaysSoAndPlaysNothing() {
        // Creating the player without sounds makes onCreate skip loadSounds, so the empty branch
        // is reached.
        MusicPlayerHelper.initMusicPlayer(RuntimeEnvironment.getApplication());

        open(null);

        assertEquals("No tracks to play", text(R.id.playerTitle));
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.playerButtons).getVisibility());
    }

    @Test
    public void playButtonPausesAndResumes() {
        open(null);

        click(R.id.playerPlay);
        assertShows("Low Tone", false);
        click(R.id.playerPlay);
        assertShows("Low Tone", true);
    }

    @Test
    public void repeatCyclesItsModesAndShuffleToggles() {
        open(null);
        assertEquals("Repeat: off", text(R.id.playerRepeat));

        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.SINGLE_TRACK_REPEATE, player.getRepeateMode());
        // Single-track repeat shows as the player's looping flag; turning repeat off clears it
        // again.
        assertTrue(player.isLooping());
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.REPEATE_ALL, player.getRepeateMode());
        assertEquals("Repeat: all", text(R.id.playerRepeat));
        click(R.id.playerRepeat);
        assertEquals(MusicPlayer.NO_REPEATE, player.getRepeateMode());
        assertFalse(player.isLooping());

        click(R.id.playerShuffle);
        assertTrue(player.isShuffleEnabled());
        assertEquals("Shuffle: on", text(R.id.playerShuffle));
        click(R.id.playerShuffle);
        assertFalse(player.isShuffleEnabled());
    }

    @Test
    public void nextAndBackWrapAtBothEnds() {
        // tone_c is last, so next wraps to the first track and back wraps to the last again.
        open("tone_c.ogg");

        click(R.id.playerNext);
        assertShows("Low Tone", true);
        click(R.id.playerBack);
        assertShows("High Tone", true);
    }

    @Test
    public void skippingWhilePausedStaysPaused() {
        open(null);
        click(R.id.playerPlay);

        // Skipping while paused must not start playback.
        click(R.id.playerNext);

        assertShows("Mid Tone", false);
    }

    @Test
    public void withoutRepeatTheEndMovesOnAndStopsOnTheFirstAfterTheLast() {
        open("tone_b.ogg");

        // Without repeat, an ending moves on and keeps playing, but the end of the last track
        // moves to the first and pauses.
        finishTrack();
        assertShows("High Tone", true);
        finishTrack();
        assertShows("Low Tone", false);
    }

    @Test
    public void repeatAllPlaysOnFromTheFirstAfterTheLast() {
        open("tone_c.ogg");
        // Set directly rather than by two clicks on the repeat button.
        player.setRepeateMode(MusicPlayer.REPEATE_ALL);

        finishTrack();

        assertShows("Low Tone", true);
    }

    @Test
    public void singleTrackRepeatLoops() {
        open("tone_b.ogg");
        click(R.id.playerRepeat);

        // Idles three track lengths (3 × 1500 = 4500 ms); a looping track never moves on, so Mid
        // Tone is still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * MediaHost.DURATION_MS));

        assertShows("Mid Tone", true);
    }

    @Test
    public void stopMusicPlayerStopsAndRemovesTheNotification() {
        open(null);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted once the player starts.
        assertEquals(1, shadowOf(manager).size());

        // Static on the helper; it both stops the player and cancels its notification.
        MusicPlayerHelper.stopMusicPlayer();

        assertFalse(player.isPlaying());
        assertEquals(0, shadowOf(manager).size());
    }
}
