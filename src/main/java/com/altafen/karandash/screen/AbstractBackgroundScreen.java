/*
 * Base for screens drawn over the shared background: the constructor fetches both background
 * actors from root's shared store, and show puts them on the stage before any subclass content.
 */
package com.altafen.karandash.screen;

import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.BackgroundImage;
import com.altafen.karandash.model.GameObject;
import com.altafen.karandash.support.SharedObjects;

public abstract class AbstractBackgroundScreen extends AbstractScreen {

    private GameObject background;
    private BackgroundImage bg;

    AbstractBackgroundScreen(PencilDash root) {
        super(root);
        SharedObjects sharedGameObjects = root.getSharedGameObjects();
        background = sharedGameObjects.get("background");
        bg = sharedGameObjects.get("background", BackgroundImage.class);
    }

    @Override
    public void show() {
        super.show();

        stage.addActor(background);
        // Added second, so it draws above the plain background and below anything subclasses add
        // after super.show().
        stage.addActor(bg);
    }


}
