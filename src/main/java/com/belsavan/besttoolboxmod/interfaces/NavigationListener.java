package com.belsavan.besttoolboxmod.interfaces;

/**
 * Интерфейс для открытия фрагментов
 */
public interface NavigationListener {
    /**
     * The keepHistory flag tells the implementation whether to keep the previous screen for back
     * navigation.
     */
    void openScreen(String name, boolean keepHistory);
}
