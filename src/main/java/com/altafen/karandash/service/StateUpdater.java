/*
 * Drives game state each frame, handles pause, resume, reset, retry and game over, and hears rod
 * and mirror progress-bar ends.
 */
package com.altafen.karandash.service;

import com.badlogic.gdx.utils.Disposable;
import com.altafen.karandash.model.MirrorProgressBar;
import com.altafen.karandash.model.RodProgressBar;

public interface StateUpdater extends RodProgressBar.RodEndListener, MirrorProgressBar.MirrorEndListener, Disposable {

    void update(float delta);

    void onPause();

    void onResume();

    void reset();

    void onRetry();

    void gameOver();
}
