/*
 * Hands out pooled LongLineEffect objects that share the fire.png texture, using the pool and
 * texture fields inherited from AbstractProvider. When the pool builds an effect, it registers
 * this provider, and not IntersectionService, as the effect's bottom-reached listener. The first
 * getInstance call creates the shared instance, and later calls ignore their root and stage.
 */
package com.altafen.karandash.service.provider.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.LongLineEffect;
import com.altafen.karandash.service.provider.AbstractProvider;

public class FireAnimationProvider extends AbstractProvider<LongLineEffect> {
    private static FireAnimationProvider instance;

    private FireAnimationProvider(PencilDash root, Stage stage) {
        super(root, stage);
        texture = root.getAssetManager().get("fire.png");
        pool = new Pool<LongLineEffect>() {
            @Override
            protected LongLineEffect newObject() {
                LongLineEffect fireEffect = new LongLineEffect(texture);
                fireEffect.addBottomReachedListener(FireAnimationProvider.this);
                return fireEffect;
            }
        };
    }

    public static FireAnimationProvider getInstance(PencilDash root, Stage stage) {
        if (instance == null) {
            instance = new FireAnimationProvider(root, stage);
        }
        return instance;
    }
}
