/*
 * Supplies a PhraseGenerator whose get returns one constant string, for use in tests.
 */
package com.altafen.karandash.service.phrases;

import com.altafen.karandash.service.PhraseGenerator;

/**
 *
 * Returns a fixed test phrase
 */

public class PhraseGeneratorMock implements PhraseGenerator {
    @Override
    public String get() {
        return "test phrase";
    }
}
