/*
 * Minimal view contract for presenters, requiring only a loading hook.
 */
package com.jalralio.sdk.base;

public interface PBaseView {
    public void showLoading();
}
