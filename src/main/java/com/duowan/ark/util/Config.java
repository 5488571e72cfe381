/*
 * Wraps SharedPreferences in one Config per name. init stores the factory that opens preferences,
 * getInstance builds the default name on first use and returns the cached Config for it, and
 * getInt checks a static in-memory cache before reading preferences. init must supply a factory
 * before the first Config is built, because the constructor calls the factory directly. Instances
 * and the cache are static, so every lookup of one name in a process shares the same object.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Config {

    /**
     * Only init assigns this, and only while it is still null.
     */
    private static IConfig configFactory;
    private static Map<String, Config> configs = new HashMap<String, Config>();
    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static String defaultName = null;
    // Cache value in memory, can not read value in different process.
    private static HashMap<String, Object> memoryCache = new HashMap<String, Object>();

    private String name = "";
    private SharedPreferences preferences;

    private Config(Context context, String name, boolean multiProcess) {
        this.name = name;
        preferences = configFactory.openPreferences(context, name, multiProcess);
    }

    public static void init(Context context, IConfig factory) {
        // The first non-null factory wins; passing null leaves the slot open for a later call.
        if (configFactory == null) {
            configFactory = factory;
        }
    }

    /**
     * synchronized guards defaultName and the configs map, which getOrCreate reads and writes
     * without a lock of its own.
     */
    public static synchronized Config getInstance(Context context) {
        if (defaultName == null) {
            defaultName = Utils.getConfigPrefix(context) + ".configuration.configuration";
        }
        return getOrCreate(context, defaultName, false);
    }

    /**
     * multiProcess matters only when the Config is created; a cached instance keeps the setting it
     * was first opened with. A key mapped to null is treated like an absent key.
     */
    private static Config getOrCreate(Context context, String name, boolean multiProcess) {
        Config target = null;
        if (configs.containsKey(name)) {
            target = configs.get(name);
        }
        if (target == null) {
            target = new Config(context, name, multiProcess);
            configs.put(name, target);
        }
        return target;
    }

    public void setOnChangeListenner(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // A null listener is ignored rather than registered.
        if (listener != null) {
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    public synchronized int getInt(String key, int defValue) {
        // A cached value of another type under the same key, such as a String, is skipped, and
        // preferences are read instead.
        Integer value = getCached(name, key, Integer.class);
        if (value != null) {
            return value;
        }
        return preferences.getInt(key, defValue);
    }

    private static <T> T getCached(String name, String key, Class<T> clz) {
        String k = makeKey(name, key);
        Object cached = memoryCache.get(k);
        if (cached != null && clz.isInstance(cached)) {
            return clz.cast(cached);
        }
        return null;
    }

    private static String makeKey(String name, String key) {
        // Example: name app and key count give app_count; the name prefix keeps the same key in
        // different Configs apart.
        return name+"_"+key;
    }

    public interface IConfig {
        public SharedPreferences openPreferences(Context context, String name, boolean enableSync);
    }
}
