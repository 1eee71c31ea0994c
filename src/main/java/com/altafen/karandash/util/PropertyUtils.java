/*
 * Holds no members; the private constructor prevents creating an instance.
 */
package com.altafen.karandash.util;

public final class PropertyUtils {

    private PropertyUtils() {}
}
