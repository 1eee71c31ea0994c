/*
 * Contract for objects whose state can be put back with reset().
 */
package com.altafen.karandash.model;

public interface Stateful {

    void reset();
}
