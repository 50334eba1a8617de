/*
 * Plays a list of asset-bundled tracks through a MediaPlayer subclass and mirrors playback in an
 * ongoing status-bar notification whose buttons drive the player. A track change moves
 * currentSound and then runs loadTrack or init. These read the title, artist and cover with a
 * MediaMetadataRetriever, fill the shared RemoteViews and prepare the audio synchronously.
 * Notification buttons broadcast intents that the nested SwitchButtonListener turns into
 * OnButtonsClickListener calls on the most recently constructed player. The static started flag is
 * shared by player and receiver: it decides whether the play button pauses or resumes, and whether
 * loadTrack keeps playing after a track change.
 */
package com.belsavan.besttoolboxmod.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.belsavan.besttoolboxmod.R;
import com.belsavan.besttoolboxmod.activities.MediaPlayerActivity;
import com.belsavan.besttoolboxmod.db.tables.items.Sound;
import com.belsavan.besttoolboxmod.interfaces.OnButtonsClickListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Класс, устанавливающий функции и свойства music-плеера
 */
public class MusicPlayer extends MediaPlayer implements
        MediaPlayer.OnCompletionListener, OnButtonsClickListener {
    /**
     * Repeat modes stored in repeateMode; only SINGLE_TRACK_REPEATE turns on MediaPlayer looping,
     * while the other two are handled in onCompletion.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;
    /**
     * Broadcast actions sent by the notification buttons and matched in SwitchButtonListener:
     * play/pause toggle, next, close and back.
     */
    public static final String WIDGET_BUTTON = "com.belsavan.besttoolboxmod.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "com.belsavan.besttoolboxmod.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "com.belsavan.besttoolboxmod.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "com.belsavan.besttoolboxmod.WIDGET_BUTTON_BACK";
    /**
     * Static so SwitchButtonListener can read it; true after start or startPlay, false after stop,
     * pause, stopPlay or reaching the end of the list in NO_REPEATE mode.
     */
    private static boolean started = false;
    public boolean shuffleEnabled = false;
    private final Context context;
    /**
     * Index into sounds of the loaded track; every track change sets it before calling loadTrack.
     */
    private int currentSound = 0;
    private int repeateMode = NO_REPEATE;
    private String artist;
    private String track;
    private String name;
    private List<Sound> sounds;
    /**
     * Kept open after loading so getMediaMetadataRetriever can return it; released only when the
     * next track is loaded.
     */
    private MediaMetadataRetriever mmr;
    private MusicPlayerListener musicPlayerListener;
    private NotificationManager mNotificationManager;
    /**
     * One RemoteViews reused for every track; it becomes the notification's expanded layout, so
     * changes made to it show up on the next notify.
     */
    private RemoteViews view;
    private PendingIntent resultPendingIntent;
    private Notification musicNotification;
    private Random random = new Random();

    /**
     * Registers a receiver for the four actions that the notification's buttons broadcast.
     */
    public MusicPlayer(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<Sound>();
        setLooping(false);
        setOnCompletionListener(this);
        // The receiver reads a static listener, so pointing it at this instance makes every
        // registered SwitchButtonListener drive the latest player.
        SwitchButtonListener switchButtonListener = new SwitchButtonListener();
        SwitchButtonListener.setListener(this);

        IntentFilter filter = new IntentFilter(WIDGET_BUTTON);
        filter.addAction(WIDGET_BUTTON_NEXT);
        filter.addAction(WIDGET_BUTTON_BACK);
        filter.addAction(WIDGET_BUTTON_CLOSE);
        context.registerReceiver(switchButtonListener, filter);

        // Tapping the notification body opens MediaPlayerActivity with its declared parent
        // activities on the back stack.
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    /**
     * Chooses what plays when a track finishes. In single-track mode it does nothing, because
     * setRepeateMode made the player loop. With shuffle on it picks a random index, whatever the
     * repeat mode. Otherwise it moves to the next index, and at the last track both modes wrap to
     * 0. REPEATE_ALL keeps playing after the wrap, while NO_REPEATE clears started so the first
     * track is only prepared. Example with 3 tracks at index 2: REPEATE_ALL plays index 0,
     * NO_REPEATE loads index 0 silently.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeateMode != SINGLE_TRACK_REPEATE) {
            if (shuffleEnabled) {
                // Shuffle can pick the same index again; an empty list makes nextInt throw
                // IllegalArgumentException.
                currentSound = random.nextInt(sounds.size());
                try {
                    loadTrack();
                    // Requires a listener set through setMusicPlayerListener; the same holds for
                    // every other onTrackChanged and onStateChanged call in this class.
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {
                    case NO_REPEATE:
                        if (currentSound < sounds.size() - 1) {
                            ++currentSound;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            // Cleared before loadTrack so the reloaded first track is prepared but
                            // not started.
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case REPEATE_ALL:
                        if (currentSound < sounds.size() - 1) {
                            ++currentSound;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

    /* Инициализация списка треков */
    public void setSounds(List<Sound> sounds) {
        // Replaces the list reference without touching currentSound, so call it before init, which
        // reads the track at that index.
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /* Поиск позиции трека в списке по его id */
    private void findSound(String selectedSound) {
        // Leaves currentSound unchanged when no id matches, so init then plays whatever index was
        // current, 0 on a fresh player.
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(selectedSound)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Loads sounds[currentSound] from the app's assets. Metadata comes from a fresh retriever
     * first. Then reset returns the player to idle, so setDataSource is allowed even when a track
     * is already prepared, and prepare blocks until the new track is ready. The asset descriptor
     * is closed once the player holds its data source. Playback resumes only if started was true,
     * so a track change keeps the previous play or pause state.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound)
                .getValue());

        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setName();

        // Cover art comes from the picture embedded in the file; without one the music_disk
        // drawable is shown.
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }

        // setName has already run, so missing tags appear here as the Unknown artist / Unknown
        // track placeholders.
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);

        // start also re-posts the notification with the new title and cover.
        if (started) {
            start();
        }
    }

    /**
     * Selects the track by sound id when one is given, otherwise keeps currentSound, then loads it
     * and always starts it at full volume. Unlike loadTrack it calls setDataSource without reset,
     * so it expects a player that still accepts a data source, such as one just constructed.
     */
    public void init(String selectedSound) throws IOException {
        if (!TextUtils.isEmpty(selectedSound)) {
            findSound(selectedSound);
        }

        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }

        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);


        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1f, 1f);
        setName();
        start();
    }

    /**
     * Returns the still-open retriever of the loaded track, or null before the first load.
     */
    public MediaMetadataRetriever getMediaMetadataRetriever() {

        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Fills empty or null tags with placeholders and joins them. For example, artist null and
     * track "Song" give name "Unknown artist - Song". The artist and track fields are overwritten
     * too, not just name.
     */
    public void setName() {
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }

        name = artist + " - " + track;
    }

    /* Выбор цикла прокрутки */
    public void setRepeateMode(int repeateMode) {
        this.repeateMode = repeateMode;
        // Only SINGLE_TRACK_REPEATE turns looping on; any other value, including an unknown one,
        // is stored and turns looping off.
        switch (repeateMode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
        }
    }

    /* Включение перемешивания */
    public void enableShuffleRepeate(boolean enable) {
        // Shuffle takes precedence over NO_REPEATE and REPEATE_ALL in onCompletion, next and back.
        this.shuffleEnabled = enable;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Overrides MediaPlayer.start so every start also posts the notification: a plain one before
     * Jelly Bean, the custom expanded layout from then on.
     */
    public void start() {
        super.start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            addNotification();
        else
            addNotification16();
        started = true;
    }

    /* Блок добавления уведомления в строку состояния */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        // Each button gets its own broadcast PendingIntent; they share request code 0 but differ
        // by action, so they stay distinct.
        Intent intent = new Intent(WIDGET_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);
        intent = new Intent(WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        // The builder supplies the collapsed content and the tap action; the button layout is
        // attached afterwards as bigContentView.
        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        // While playing, the play button shows the pause image.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        musicNotification.bigContentView = view;
        // Id 0 is used for every notify in this class, so each call replaces the previous
        // notification.
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Pre-Jelly Bean variant: text only, no buttons, and musicNotification is not stored.
     */
    private void addNotification() {
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setContentText(name)
                .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    /* Метод отмены уведомления из строки состояния */
    public void stop() {
        // cancelAll removes every notification this app has posted, not only the player's.
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Only the shared view changes here; it is shown again on the next notify.
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    /**
     * Reached through the notification's close button. Unlike stopPlay, it removes the
     * notification and reports paused to the listener.
     */
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Steps forward and wraps around, so with 3 tracks index 2 goes to 0; shuffle picks any index
     * instead. An IOException from loading is only logged, and the listener hears of the change
     * either way.
     */
    public void next() {
        if (shuffleEnabled)
            currentSound = random.nextInt(sounds.size());
        else {
            if (currentSound < sounds.size() - 1)
                ++currentSound;
            else
                currentSound = 0;
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Steps backward and wraps around, so index 0 goes to the last index, e.g. 2 with 3 tracks.
     */
    public void back() {
        if (shuffleEnabled)
            currentSound = random.nextInt(sounds.size());
        else {
            if (currentSound > 0)
                --currentSound;
            else
                currentSound = sounds.size() - 1;
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Resumes without rebuilding the notification. It swaps the button to the pause image and
     * re-posts the notification last built by addNotification16, then reports not paused.
     */
    @Override
    public void startPlay() {
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    /**
     * Pauses but keeps the notification, re-posting it with the play image so the same button can
     * resume later.
     */
    @Override
    public void stopPlay() {
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /* Класс слушателя событий на кнопки */
    public static class SwitchButtonListener extends BroadcastReceiver {
        /**
         * Static so any instance, including the one the system delivers the broadcast to, reaches
         * the player set in the MusicPlayer constructor; the last constructed player wins.
         */
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles on the static started flag: stopPlay when playing, startPlay
            // otherwise.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                // Close maps to pause, which removes the notification rather than stopping the
                // player.
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }

    /* Интерфейс слушателя событий плеера */
    public interface MusicPlayerListener {
        /**
         * Called after a track is loaded by onCompletion, next or back.
         */
        void onTrackChanged();

        /**
         * paused is true after pause or stopPlay and false after startPlay.
         */
        void onStateChanged(boolean paused);
    }
}
