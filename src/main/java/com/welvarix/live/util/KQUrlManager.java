/*
 * Resolves the backend base URL from settings on every call. It chooses between two slots using
 * the shared canPos flag and always returns a value ending in a slash.
 */
package com.welvarix.live.util;

/**
 * The backend's base URL, in two slots; canPos picks the slot in use (the splash flips it when
 * the config fails to load). The slots come from the settings kq.base.url and kq.base.url.1
 * (system properties, else environment KQ_BASE_URL / KQ_BASE_URL_1); slot 1 falls back to slot 0.
 */
public class KQUrlManager {
    private static final KQUrlManager instance = new KQUrlManager();
    private static final String DEFAULT_URL = "http://localhost:8080/";
    public int canPos = 0;

    public static KQUrlManager getInstance() {
        return instance;
    }

    public static String getBaseUrl() {
        String first = setting("kq.base.url", "KQ_BASE_URL", DEFAULT_URL);
        String url = instance.canPos == 0 ? first : setting("kq.base.url.1", "KQ_BASE_URL_1", first);
        return url.endsWith("/") ? url : url + "/";
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        // An empty property counts as unset, so the environment is read next; an empty variable
        // falls through to the fallback.
        if (value == null || value.isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.isEmpty() ? fallback : value;
    }
}
