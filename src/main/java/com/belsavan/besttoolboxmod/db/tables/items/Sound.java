package com.belsavan.besttoolboxmod.db.tables.items;

/**
 * Трек плеера: id, по которому его ищет MusicPlayer.init, и путь к файлу в assets
 */
public class Sound {
    /**
     * Here soundId is the bare file name, and value is that name under "sounds/".
     */
    private final String soundId;
    private final String value;

    public Sound(String soundId, String value) {
        this.soundId = soundId;
        this.value = value;
    }

    public String getSoundId() {
        return soundId;
    }

    public String getValue() {
        return value;
    }
}
