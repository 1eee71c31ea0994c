/*
 * Lazily created single registry holding two name-keyed maps: one for game objects, keyed by their
 * own getName(), and one for any other object, keyed by the name given.
 */
package com.altafen.karandash.support;

import com.altafen.karandash.model.GameObject;

import java.util.HashMap;
import java.util.Map;

public final class SharedObjects {
    private static SharedObjects instance;

    private Map<String,GameObject> gameObjects = new HashMap<>();
    private Map<String,Object> objects = new HashMap<>();
    private SharedObjects() {}

    public static SharedObjects getInstance() {
        if(instance == null) {
            instance = new SharedObjects();
        }

        return instance;
    }

    /**
     * A second object with the same name replaces the first.
     */
    public void add(GameObject gameObject) {
        gameObjects.put(gameObject.getName(),gameObject);
    }

    public void add(String name, Object object) {
        objects.put(name,object);
    }

    public GameObject get(String name) {
        return  gameObjects.get(name);
    }

    /**
     * Returns null for an unknown name; a stored object of another type throws ClassCastException.
     */
    public <T> T get(String name, Class<T> clazz) {
        return clazz.cast(objects.get(name));
    }

}
