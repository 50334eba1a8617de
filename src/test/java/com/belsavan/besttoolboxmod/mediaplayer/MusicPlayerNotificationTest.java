/*
 * Checks the notification the shared player posts with id 0 while playing tone_b. It covers the
 * texts, the big view layout, the intent that opens the player, and the buttons. A button is
 * pressed by building the big RemoteViews into a throwaway FrameLayout and clicking the view. The
 * main looper is then idled so work posted by the click runs before any assertion.
 */
package com.belsavan.besttoolboxmod.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsavan.besttoolboxmod.MediaHost;
import com.belsavan.besttoolboxmod.R;
import com.belsavan.besttoolboxmod.activities.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerNotificationTest {
    private Application app;
    private NotificationManager manager;
    private MediaPlayerActivity activity;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        MediaHost.describeBundledTracks();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        activity = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(app, MediaPlayerActivity.class).putExtra("sound", "tone_b.ogg"))
                .setup().get();
        player = MusicPlayerHelper.getMusicPlayer();
    }

    private Notification notification() {
        return shadowOf(manager).getNotification(0);
    }

    /** Presses a button of the notification's big view, as a person would. */
    private void press(int id) {
        // A parent is needed only for apply to build the view tree, which carries the click
        // actions set on each button.
        FrameLayout parent = new FrameLayout(activity);
        notification().bigContentView.apply(activity, parent).findViewById(id).performClick();
        // Lets work posted by the click finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.playerTitle)).getText().toString();
    }

    @Test
    public void notificationNamesTheTrackAndOpensThePlayer() {
        Notification notification = notification();
        assertEquals("Now playing:", shadowOf(notification).getContentTitle());
        // Content text takes the form "artist - title".
        assertEquals("Sox Sine - Mid Tone", shadowOf(notification).getContentText());
        assertEquals(R.layout.player_notification, notification.bigContentView.getLayoutId());
        // The last saved intent is checked, as it is the one on top when several are stacked.
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MediaPlayerActivity.class.getName(),
                opened[opened.length - 1].getComponent().getClassName());

        player.next();

        // The notification is reposted for the new track; tone_c has no artist tag, so "Unknown
        // artist" stands in.
        assertEquals("Unknown artist - High Tone", shadowOf(notification()).getContentText());
    }

    @Test
    public void playButtonPausesAndPlaysAgain() {
        press(R.id.notificationPlay);
        assertFalse(player.isPlaying());
        // The screen's play label follows through the activity's listener, not just the player.
        assertEquals("Play", ((TextView) activity.findViewById(R.id.playerPlay)).getText().toString());

        press(R.id.notificationPlay);
        assertTrue(player.isPlaying());
    }

    @Test
    public void nextAndBackButtonsChangeTheTrack() {
        press(R.id.notificationNext);
        assertEquals("High Tone", title());

        press(R.id.notificationBack);
        assertEquals("Mid Tone", title());
    }

    @Test
    public void closeButtonPausesAndRemovesTheNotification() {
        // Close both pauses and cancels, so getNotification(0) then returns null.
        press(R.id.notificationClose);

        assertFalse(player.isPlaying());
        assertNull(notification());
    }
}
