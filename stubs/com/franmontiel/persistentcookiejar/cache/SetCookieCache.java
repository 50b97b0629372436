package com.franmontiel.persistentcookiejar.cache;

// Stands in for PersistentCookieJar's cookie cache (not served): one cookie per name, domain
// and path; a newer cookie replaces the one it matches.

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    public final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /**
     * Unlike the library's cache, host-only and domain cookies share one key here.
     */
    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
