package com.dalvebex.util;

/**
 * Lets a fragment run the host's back handling.
 */
public interface BackManageInterface {
    void go_back();
}
