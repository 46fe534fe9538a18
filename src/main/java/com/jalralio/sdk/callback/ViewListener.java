package com.jalralio.sdk.callback;

/**
 * Click on an SDK screen's main button.
 */
public interface ViewListener {
    void onClick();
}
