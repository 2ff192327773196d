/*
 * Keeps an in-memory copy of one named platform preferences store, so reads and writes touch only
 * concurrent maps until flush. The private constructor loads every stored entry into cache, and
 * getPreferences hands out one instance per name from IPOOL. Typed getters read cache and convert
 * mismatched values, while putters record each change in both cache and updateVals. flush copies
 * updateVals into the backing store and persists it, but clear and remove reach the backing store
 * at once.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.LLU;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CommonPreferences implements Preferences {
    public static final String TAG = ":CommonPreferences";
    /**
     * Pool of instances keyed by preferences name; getPreferences reads and fills it.
     */
    public static Map<String, Preferences> IPOOL;
    String name;
    Preferences srcPf;
    /**
     * Holds every current value, loaded from the backing store and updated by each put; all
     * getters read only this map.
     */
    ConcurrentMap<String, Object> cache = new ConcurrentHashMap<>();
    /**
     * Changes since the last flush; flush writes only these into srcPf and then empties the map,
     * so values that were never changed are not rewritten.
     */
    ConcurrentMap<String, Object> updateVals = new ConcurrentHashMap<>();

    private CommonPreferences(String kk) {
        name = kk;
        srcPf = Gdx.app.getPreferences(name);
        // Seeds the cache with the full stored contents so getters see stored values without
        // consulting srcPf.
        cache.putAll(srcPf.get());
    }

    /**
     * 获取对应的预加载数据
     */
    public static Preferences getPreferences(String key) {
        // This returns a CommonPreferences for the key, and pools
        // one per key. IPOOL must be assigned before the first call.
        Preferences preferences = IPOOL.get(key);
        // A second call with the same key reuses the first instance, so all callers share one
        // cache and one set of pending updates.
        if (preferences == null) {
            preferences = new CommonPreferences(key);
            IPOOL.put(key, preferences);
        }
        return preferences;
    }

    private void valuePut(String key, Object value) {
        // Null keys or values are dropped silently, so putString(key, null) leaves the earlier
        // value in place.
        if (key == null || value == null) return;
        updateVals.put(key, value);
        cache.put(key, value);
    }

    @Override
    public void clear() {
        // All three layers are cleared here, but srcPf is not flushed, so the cleared state is
        // persisted only by a later flush.
        cache.clear();
        updateVals.clear();
        srcPf.clear();
    }

    @Override
    public boolean contains(String key) {
        // Answers from cache alone, which includes values put but not yet flushed.
        return cache.containsKey(key);
    }

    @Override
    protected void finalize() throws Throwable {
        // Writes any changes still held in updateVals when the instance is finalized.
        flush();
    }

    @Override
    public void flush() {
        System.out.println("flush");
        LLU.v(TAG, "!!CPRF > " + name);
        LLU.v(TAG, "!!CPRF start   :\t" + System.currentTimeMillis());
        // Only the pending map is pushed and it is emptied right after, so a second flush with no
        // new puts adds nothing before persisting.
        srcPf.put(updateVals);
        updateVals.clear();
        LLU.v(TAG, "!!CPRF put  End:\t" + System.currentTimeMillis());
        srcPf.flush();
        LLU.v(TAG, "!!CPRF flushEnd:\t" + System.currentTimeMillis());
    }

    @Override
    public Map<String, ?> get() {
        // Returns a copy, so changes to the returned map do not alter cache or pending updates.
        return new HashMap<String, Object>(cache);
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object object = cache.get(key);
        if (object != null) {
            if (object instanceof Boolean) {
                return (Boolean) object;
            } else {
                try {
                    // Boolean.parseBoolean yields true only for "true" ignoring case, so "1" or
                    // "yes" becomes false. The parsed value replaces the cached one but is not
                    // added to updateVals, so the conversion is not written back on flush.
                    Boolean res = Boolean.parseBoolean(object.toString());
                    cache.put(key, res);
                    return res;
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Object object = cache.get(key);
        if (object != null) {
            if (object instanceof Float) {
                return (Float) object;
            } else {
                try {
                    // For example, a cached String "2.5" returns 2.5f and is cached as a Float;
                    // text that fails to parse returns defaultValue and leaves the cache entry
                    // unchanged.
                    float res = Float.parseFloat(object.toString());
                    cache.put(key, res);
                    return res;
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        Object object = cache.get(key);
        if (object != null) {
            if (object instanceof Integer) {
                return (Integer) object;
            } else {
                try {
                    // A Long 12 prints as "12" and is converted, while "12.0" or text beyond int
                    // range fails to parse and returns defaultValue.
                    int res = Integer.parseInt(object.toString());
                    cache.put(key, res);
                    return res;
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public long getLong(String key) {
        return getLong(key, 0);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object object = cache.get(key);
        if (object != null) {
            if (object instanceof Long) {
                return (Long) object;
            } else {
                try {
                    // Same conversion as getInteger with long range; an Integer value is turned
                    // into a Long through its text.
                    long res = Long.parseLong(object.toString());
                    cache.put(key, res);
                    return res;
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object object = cache.get(key);
        if (object != null) {
            if (object instanceof String) {
                return (String) object;
            } else {
                // Non-String values are returned as text without changing the cache, e.g. Integer
                // 5 gives "5"; defaultValue is returned only when the key is absent.
                return object.toString();
            }
        }
        return defaultValue;
    }

    @Override
    public Preferences put(Map<String, ?> map) {
        try {
            // A null key or value in map makes ConcurrentHashMap throw NullPointerException, which
            // is printed and swallowed; entries copied before it stay applied.
            updateVals.putAll(map);
            cache.putAll(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public Preferences putBoolean(String key, boolean val) {
        // Boxes the primitive, so the cache holds a Boolean and getBoolean takes its instanceof
        // path.
        valuePut(key, val);
        return this;
    }

    @Override
    public Preferences putFloat(String key, float val) {
        valuePut(key, val);
        return this;
    }

    @Override
    public Preferences putInteger(String key, int val) {
        valuePut(key, val);
        return this;
    }

    @Override
    public Preferences putLong(String key, long val) {
        valuePut(key, val);
        return this;
    }

    @Override
    public Preferences putString(String key, String val) {
        valuePut(key, val);
        return this;
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
        updateVals.remove(key);
        // Removal reaches srcPf right away, unlike puts, but still needs a flush to be persisted.
        srcPf.remove(key);
    }
}
