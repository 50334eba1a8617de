package com.belsavan.besttoolboxmod.interfaces;

/**
 * Интерфейс, предоставляющий управление через кнопки в уведомлении
 */
public interface OnButtonsClickListener {
    /**
     * Each method maps to a notification button broadcast handled by
     * MusicPlayer.SwitchButtonListener.
     */
    void startPlay();

    void stopPlay();

    void next();

    void back();

    void pause();
}
