/*
 * Supplies one phrase string on each call to get().
 */
package com.altafen.karandash.service;

public interface PhraseGenerator {

    String get();
}
