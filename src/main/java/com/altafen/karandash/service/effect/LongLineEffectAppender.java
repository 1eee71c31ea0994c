/*
 * Second-level dispatcher for long lines: it casts the object to LongLine and forwards it to the
 * score, rod or impulse appender keyed by the line's id, and those keys are image file names.
 * Unknown ids get no effect. Like its parts, it is a singleton bound to the root and stage passed
 * on first creation.
 */
package com.altafen.karandash.service.effect;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.altafen.karandash.PencilDash;
import com.altafen.karandash.model.FallingObject;
import com.altafen.karandash.model.LongLine;
import com.altafen.karandash.service.effect.longline.ImpulseLineEffectAppender;
import com.altafen.karandash.service.effect.longline.RodLineEffectAppender;
import com.altafen.karandash.service.effect.longline.ScoreLineEffectAppender;

public class LongLineEffectAppender extends AbstractEffectAppender {

    private final ObjectMap<String, AbstractEffectAppender> effectAppenders = new ObjectMap<String, AbstractEffectAppender>();
    private static LongLineEffectAppender instance;

    private LongLineEffectAppender(PencilDash root, Stage stage) {
        super(root, stage);
        effectAppenders.put("long_line_score.png", ScoreLineEffectAppender.getInstance(root, stage));
        effectAppenders.put("long_line_rod.png", RodLineEffectAppender.getInstance(root, stage));
        effectAppenders.put("long_line_impulse.png", ImpulseLineEffectAppender.getInstance(root, stage));
    }

    @Override
    public void addEffect(FallingObject object) {
        // The cast relies on only LongLine objects arriving here; EffectService sends the
        // "longLine" type to this appender.
        String id = ((LongLine) object).getId();
        AbstractEffectAppender effectAppender = effectAppenders.get(id);
        if(effectAppender != null){
            effectAppender.addEffect(object);
        }
    }

    public static LongLineEffectAppender getInstance(PencilDash root, Stage stage){
        if(instance == null){
            instance = new LongLineEffectAppender(root, stage);
        }
        return instance;
    }
}
