package com.belsavan.besttoolboxmod.models.rss;

/**
 * Запись RSS-ленты, которую получает IAsyncTask.onLoadFinished
 */
public class RSSEntry {
}
