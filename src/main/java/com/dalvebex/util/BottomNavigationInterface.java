package com.dalvebex.util;

/**
 * Highlights (and for some slots opens) a bottom bar entry, and tells whether the bar has the
 * given number of navigation items.
 */
public interface BottomNavigationInterface {
    void setBottomMenuSelection(int index);

    boolean checkSize(int itemCount);
}
