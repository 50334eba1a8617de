/*
 * Callback through which a component asks its host to switch the shown fragment and action bar
 * titles.
 */
package com.belsavan.besttoolboxmod.interfaces;

/**
 * Интерфейс для смены фрагментов
 */
public interface FragmentListener {
    void changeFragment(String what, boolean isData, String actionBarTitle, String actionBarSubtitle);
}
