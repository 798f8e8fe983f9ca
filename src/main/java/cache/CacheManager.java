/*
 * One shared instance keeps its values in a concurrent map, so several threads can use it without
 * extra locking.
 */
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the app's fetched texts (such as the protocol and the OEM details) by key.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops the entry under the key, if any. */
    public void remove(String key) {
        // ConcurrentHashMap rejects null keys, so a null key is ignored here instead of throwing.
        if (key != null) {
            entries.remove(key);
        }
    }
}
