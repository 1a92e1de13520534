package com.dalvebex.util;

/**
 * Reloads the user's profile, which refreshes the ticket count in the visible header.
 */
public interface HeaderInterface {
    void getUserProfile();
}
