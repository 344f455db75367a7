/*
 * Process-wide store of vehicle photos keyed by id string, filled by MobileService and read by
 * GarageAdapter; it holds at most five drawables and evicts the least recently used.
 */
package com.dranonia.tormerex.cache;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

public enum ImageCache {

    INSTANCE;

    private LruCache<String, Drawable> cache;

    ImageCache() {
        cache = new LruCache<>(5);
    }

    public void addDrawable(String id, Drawable drawable) {
        cache.put(id, drawable);
    }

    public Drawable getDrawable(String id) {
        return cache.get(id);
    }

    public boolean removeDrawable(String id) {
        return (cache.remove(id) != null);
    }
}
