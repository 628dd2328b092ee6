package com.zenbezo;

/**
 * Called once a popup has what it asked for.
 */
public interface GenericSuccessEventListener {
    void onEvent();
}
