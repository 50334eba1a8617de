package com.belsavan.besttoolboxmod.interfaces;

import com.belsavan.besttoolboxmod.models.rss.RSSEntry;

import java.util.List;

/**
 * Интерфейс для обработки события загрузки данных из сети
 */
public interface IAsyncTask {
    /**
     * Called for connection-related events before any data arrives.
     */
    void onConnectionInternet();

    /**
     * Receives the parsed feed entries once loading ends.
     */
    void onLoadFinished(List<RSSEntry> data);
}
