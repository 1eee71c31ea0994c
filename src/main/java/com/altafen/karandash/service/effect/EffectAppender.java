/*
 * Applies one visual effect to a given falling object.
 */
package com.altafen.karandash.service.effect;

import com.altafen.karandash.model.FallingObject;

public interface EffectAppender {

    void addEffect(FallingObject object);
}
