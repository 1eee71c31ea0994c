/*
 * Intersection listener that routes each hit falling object to an effect appender chosen by the
 * object's type string. The constructor fills the appender map once with long-line, hole and star
 * handlers. The singleton keeps the root and stage from its first getInstance call and ignores
 * later arguments.
 */
package com.altafen.karandash.service.effect;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.service.intersection.IntersectionService;

public class EffectService implements IntersectionService.IntersectionListener {

    private static EffectService instance;

    private ObjectMap<String, EffectAppender> effectAppenders = new ObjectMap<String, EffectAppender>();

    private EffectService(PencilDash root, Stage stage) {
        effectAppenders.put("longLine", LongLineEffectAppender.getInstance(root, stage));
        effectAppenders.put("hole", new BlackHoleEffectAppender(root, stage));
        effectAppenders.put("star", StarCollectEffectAppender.getInstance(root, stage));
    }

    @Override
    public void onIntersect(String objectType, FallingObject object) {
        EffectAppender effectAppender = effectAppenders.get(objectType);
        // Types with no registered appender are ignored.
        if(effectAppender != null){
            effectAppender.addEffect(object);
        }
    }

    public static EffectService getInstance(PencilDash root, Stage stage){
        if(instance == null){
            instance = new EffectService(root, stage);
        }
        return instance;
    }

}
