/*
 * Offers two older entry points, AppCache and its nested CacheManager. Both are process-wide
 * singletons with no state of their own. Every call forwards to the shared
 * com.bradaria.core.utils.CacheManager, so a value put through one class can be read or removed
 * through either of the others.
 */
package com.bradaria.core.utils;

/**
 * Older entry to the in-memory object hand-over. Both {@link AppCache} and
 * {@link AppCache.CacheManager} use the same store as {@link com.bradaria.core.utils.CacheManager}.
 */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return store().get(key);
    }

    public void put(String key, Object value) {
        store().put(key, value);
    }

    public Object remove(String key) {
        return store().remove(key);
    }

    /**
     * Fully qualified because the nested class has the same simple name and would shadow it here.
     */
    private static com.bradaria.core.utils.CacheManager store() {
        return com.bradaria.core.utils.CacheManager.getInstance();
    }

    public static final class CacheManager {

        private static final CacheManager INSTANCE = new CacheManager();

        private CacheManager() {
        }

        public static CacheManager getInstance() {
            return INSTANCE;
        }

        public void put(String key, Object value) {
            store().put(key, value);
        }

        public Object get(String key) {
            return store().get(key);
        }

        public Object remove(String key) {
            return store().remove(key);
        }

        /**
         * register, addKey, record and registerOwner all forward to the same register call with
         * the same arguments.
         */
        public void register(String owner, String key) {
            store().register(owner, key);
        }

        public void addKey(String owner, String key) {
            store().register(owner, key);
        }

        public void record(String owner, String key) {
            store().register(owner, key);
        }

        public void registerOwner(String owner, String key) {
            store().register(owner, key);
        }

        /**
         * Forwards to the store's removeActivity for that owner.
         */
        public void removeActivity(String owner) {
            store().removeActivity(owner);
        }

        /**
         * Clears the shared store, which affects every entry point that uses it.
         */
        public void clear() {
            store().clear();
        }
    }
}
