/*
 * Single no-argument action with no result, usable as a lambda.
 */
package com.altafen.karandash.support;

@FunctionalInterface
public interface Callback {
    void run();
}
