/*
 * Contract for switching to the default fragment, chosen by index and by whether history led
 * there, or to the favourites fragment.
 */
package com.dalvinor.tamiltube.navigation;

public interface NavigationManager {
    void defaultFragment(int currentIndex, boolean fromHistory);

    void favouriteFragment();
}
