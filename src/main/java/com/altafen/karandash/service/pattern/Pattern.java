/*
 * Source of falling-object batches; AbstractPattern returns null while one is active.
 */
package com.altafen.karandash.service.pattern;

import com.badlogic.gdx.utils.Array;
import com.altafen.karandash.model.FallingObject;

public interface Pattern {
    Array<FallingObject> get();
}
