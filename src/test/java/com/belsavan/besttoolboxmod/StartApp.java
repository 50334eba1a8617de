/*
 * Runs the player screen as a one-off start rather than an assertion. It resets the shared player,
 * builds the Intent from the -Dsound property and drives the activity through its lifecycle. It
 * then prints the texts of all seven views, whether the shared player is playing, and the
 * notification posted with id 0.
 */
package com.belsavan.besttoolboxmod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belsavan.besttoolboxmod.activities.MediaPlayerActivity;
import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine: launches MediaPlayerActivity as Android would, under
 * Robolectric, and prints what its screen and notification show. Run it by name (see README);
 * -Dsound=FILE passes a track of assets/sounds/ in the Intent extra "sound".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Must come before building the activity: it clears MusicPlayerHelper's player, so
        // onCreate takes its creating branch and passes the extra to init.
        MediaHost.describeBundledTracks();
        Context context = RuntimeEnvironment.getApplication();
        // Without -Dsound the property is null, and the extra then reads as null, the same as no
        // extra at all.
        Intent intent = new Intent(context, MediaPlayerActivity.class)
                .putExtra("sound", System.getProperty("sound"));
        // setup drives the activity from creation to a resumed, visible state, so onCreate has
        // finished before anything is read.
        MediaPlayerActivity activity =
                Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        System.out.println("Screen: " + text(activity, R.id.playerTitle) + " / "
                + text(activity, R.id.playerArtist) + " [" + text(activity, R.id.playerBack) + "] ["
                + text(activity, R.id.playerPlay) + "] [" + text(activity, R.id.playerNext) + "] ["
                + text(activity, R.id.playerRepeat) + "] [" + text(activity, R.id.playerShuffle) + "]");
        // Reads the player onCreate created and stored in MusicPlayerHelper.
        System.out.println("Playing: " + MusicPlayerHelper.getMusicPlayer().isPlaying());
        // Null when no notification with id 0 was posted, hence the check.
        Notification notification = shadowOf(manager).getNotification(0);
        if (notification != null) {
            System.out.println("Notification: " + shadowOf(notification).getContentTitle() + " "
                    + shadowOf(notification).getContentText());
        }
    }

    private static String text(MediaPlayerActivity activity, int id) {
        // Buttons extend TextView, so one cast covers the labels and the buttons.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
