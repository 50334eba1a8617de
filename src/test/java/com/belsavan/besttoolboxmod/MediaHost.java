package com.belsavan.besttoolboxmod;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import com.belsavan.besttoolboxmod.mediaplayer.MusicPlayerHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: its media player and metadata retriever do not read files,
 * so this tells them the length and the tags of each track bundled in assets/sounds/.
 */
public final class MediaHost {
    /**
     * This is the length every track reports. Tests that idle the looper count in multiples of it.
     */
    public static final int DURATION_MS = 1500;
    /** File, title and artist tags, as written into the bundled tracks. */
    private static final String[][] TAGS = {
            {"tone_a.ogg", "Low Tone", "Sox Sine"},
            {"tone_b.ogg", "Mid Tone", "Sox Sine"},
            {"tone_c.ogg", "High Tone", null}};

    private MediaHost() {
    }

    /** Describes the bundled tracks and starts as a fresh app, with no shared player yet. */
    public static void describeBundledTracks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This transform and the data source built below must yield the same "asset@offset" key;
        // otherwise the tags are not found for the descriptor the player opens. Tracks are told
        // apart only by start offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(
                dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        for (String[] tags : TAGS) {
            DataSource dataSource;
            try (AssetFileDescriptor afd = context.getAssets().openFd("sounds/" + tags[0])) {
                dataSource = DataSource.toDataSource("asset@" + afd.getStartOffset());
            }
            ShadowMediaMetadataRetriever.addMetadata(dataSource,
                    MediaMetadataRetriever.METADATA_KEY_TITLE, tags[1]);
            // A null artist is left unregistered, so that track has no artist tag.
            if (tags[2] != null) {
                ShadowMediaMetadataRetriever.addMetadata(dataSource,
                        MediaMetadataRetriever.METADATA_KEY_ARTIST, tags[2]);
            }
        }
        // Clearing the static shared player makes the next activity build a new one from assets.
        // Otherwise a player from an earlier test would be reused.
        Field musicPlayer = MusicPlayerHelper.class.getDeclaredField("musicPlayer");
        musicPlayer.setAccessible(true);
        musicPlayer.set(null, null);
    }
}
