package com.dalvebex.util;

/**
 * Opens the side drawer, or closes and locks it when it is open.
 */
public interface DrawerInterface {
    void lock_unlock_Drawer();
}
