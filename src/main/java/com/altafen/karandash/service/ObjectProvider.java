/*
 * Source of poolable falling objects, obtained either plainly or placed at given x and y
 * coordinates.
 */
package com.altafen.karandash.service;

import com.badlogic.gdx.utils.Pool;
import com.altafen.karandash.model.FallingObject;

public interface ObjectProvider<T extends FallingObject & Pool.Poolable> {

    T obtain();

    T obtain(int x, int y);
}
