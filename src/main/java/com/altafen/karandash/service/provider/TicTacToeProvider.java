/*
 * Hands out pooled TicTacToe objects that all share the tictactoe.png texture, loaded from the
 * root's asset manager into the inherited texture field. When the pool builds an object, it
 * registers this provider and the IntersectionService singleton as that object's bottom-reached
 * listeners, once, at creation. The first getInstance(root, stage) call creates the shared
 * instance, and the no-argument getInstance depends on that call having run.
 */
package com.altafen.karandash.service.provider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.TicTacToe;
import com.altafen.karandash.service.intersection.IntersectionService;

public class TicTacToeProvider extends AbstractProvider<TicTacToe> {

    private static TicTacToeProvider instance;

    public TicTacToeProvider(PencilDash root, Stage stage) {
        super(root, stage);
        texture = root.getAssetManager().get("tictactoe.png");
        pool = new Pool<TicTacToe>() {
            @Override
            protected TicTacToe newObject() {
                TicTacToe ticTacToe = new TicTacToe(texture);
                ticTacToe.addBottomReachedListener(TicTacToeProvider.this);
                ticTacToe.addBottomReachedListener(IntersectionService.getInstance());
                return ticTacToe;
            }
        };
    }

    public static TicTacToeProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) {
            instance = new TicTacToeProvider(root, stage);
        }
        return instance;
    }

    /**
     * Throws NullPointerException until the two-argument getInstance has run.
     */
    public static TicTacToeProvider getInstance() {
        if (instance == null) {
            throw new NullPointerException();
        }
        return instance;
    }
}
