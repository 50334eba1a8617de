package com.belsavan.besttoolboxmod.interfaces;

/**
 * Интерфейс, который вызывает элементы для отображения
 */
public interface IDisplayElement {
    /**
     * Implementations show their own elements when this is called.
     */
    void displayElement();
}
