/*
 * Keeps one DirectoryCacheSet per cache name in a static map, so callers anywhere in the process
 * share the same set. getOrCreateCache makes the directory under a parent path, checks access,
 * builds the set, which loads its files at once, and records it. closeCache drops the set from the
 * map before closing it, so a later request builds a fresh set from the files.
 */
package com.miretia.serialization.persist;

import android.annotation.SuppressLint;
import android.os.Build;

import com.miretia.serialization.Serializer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DirectoryCacheFactory
{
    private static Map<String, DirectoryCacheSet> caches = new HashMap<String, DirectoryCacheSet>();

    public static <T> void closeCache(DirectoryCacheSet<T> cache)
    {
        caches.remove(cache.getName());

        cache.close();
    }

    public static <T> DirectoryCacheSet<T> getCache(String cacheName)
    {
        return caches.get(cacheName);
    }

    @SuppressLint("NewApi")
    public static <T> DirectoryCacheSet<T> getOrCreateCache(String parentDirectoryPath, String cacheName, Serializer<T> serializer) throws IOException
    {
        // Lookup is by name only: an existing set is returned even when the parent path or
        // serializer differ from the first call.
        DirectoryCacheSet<T> cache = caches.get(cacheName);

        if (cache != null)
        {
            return cache;
        }
        else
        {
            File cacheDirectory = new File(parentDirectoryPath, cacheName);

            if (!cacheDirectory.isDirectory())
            {
                cacheDirectory.mkdirs();
            }

            // File.canExecute exists only from API 9, so on API 8 (FROYO) just read and write
            // access are checked.
            if (Build.VERSION_CODES.FROYO == Build.VERSION.SDK_INT)
            {
                if (!cacheDirectory.canRead() || !cacheDirectory.canWrite())
                {
                    throw new IOException("Cannot access " + cacheDirectory);
                }
            }
            else if (!cacheDirectory.canExecute() || !cacheDirectory.canRead() || !cacheDirectory.canWrite())
            {
                throw new IOException("Cannot access " + cacheDirectory);
            }

            cache = new DirectoryCacheSet<T>(cacheName, cacheDirectory, serializer);

            caches.put(cacheName, cache);

            return cache;
        }
    }
}
