/*
 * Holds a set of objects in memory while keeping each one in its own file, named by a random UUID,
 * inside one directory. Construction reads every file in the directory through the serializer, and
 * the map from object to file is the only record of which file belongs to which object. add,
 * update and remove write, overwrite or delete that file alongside the map change, and most
 * methods synchronize on the set. Equality follows T's equals and hashCode, or the comparator once
 * setSortOrder gives one.
 */
package com.miretia.serialization.persist;

import android.util.Log;

import com.miretia.serialization.Serializer;
import com.miretia.utils.Assertion;
import com.miretia.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class DirectoryCacheSet<T> implements Set<T>
{
    private File directory;
    private Comparator<T> comparator;
    private String name;
    private Serializer<T> serializer;

    /**
     * Keyed by the stored objects; a HashMap until setSortOrder swaps in a TreeMap, and null after
     * close.
     */
    private Map<T, File> items = new HashMap<T, File>();

    DirectoryCacheSet(String name, File directory, Serializer<T> serializer)
    {
        this.name = name;
        this.directory = directory;
        this.serializer = serializer;

        initialise();
    }

    private String createUniqueFileName()
    {
        return UUID.randomUUID().toString();
    }

    /**
     * With a comparator the keys are copied into a TreeSet, giving a sorted snapshot; without one
     * the map's live key view is returned, so later changes to the set show through it.
     */
    private synchronized Set<T> getKeySet()
    {
        Set<T> keys;

        if (comparator != null)
        {
            keys = new TreeSet<T>(comparator);
            keys.addAll(items.keySet());
        }
        else
        {
            keys = items.keySet();
        }

        return keys;
    }

    private void initialise()
    {
        // A directory that already holds files restores them all. Files that can't be read or
        // parsed are deleted, so they are not retried on the next load.
        String[] fileNames = directory.list();

        for (String fileName: fileNames)
        {
            File file = new File(directory, fileName);

            try
            {
                loadObject(file);
            }
            catch (IOException | RuntimeException e)
            {
                // Problem restoring data -> just delete file
                file.delete();
            }
        }
    }

    private synchronized void loadObject(File file) throws IOException
    {
        Log.e("","Restoring object from file " + file);

        FileInputStream inputStream = new FileInputStream(file);
        T object;

        try
        {
            object = serializer.deserialize(inputStream, (int) file.length());
        }
        finally
        {
            StreamUtils.closeQuietly(inputStream);
        }

        // A null result is dropped without deleting the file, so that file is read again on every
        // load.
        if (object != null)
        {
            items.put(object, file);
        }
    }

    @Override
    public synchronized boolean add(T object)
    {
        Log.e("","command: add: " + object.hashCode());

        // A matching object, by equals or by the comparator, is neither written nor replaced; the
        // existing file is kept and false returned.
        if (items.containsKey(object))
        {
            Log.e("","item already added " + object.toString() + ":" + object.hashCode());

            Log.e("","item object path: " + items.get(object).getPath());

            for (T item : items.keySet())
            {
                Log.e("", "existing item " + item.hashCode() + ":" + items.get(item).getPath());
            }

            return false;
        }

        File objectFile = new File(directory, createUniqueFileName());

        FileOutputStream outputStream = null;

        try
        {
            outputStream = new FileOutputStream(objectFile);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();

            Assertion.shouldNeverReachHere();
        }

        // The object goes into the map only after serialize returns, so a write that throws leaves
        // no entry.
        serializer.serialize(object, outputStream);

        Log.e("","Persisting " + object + " to file " + objectFile);

        StreamUtils.closeQuietly(outputStream);

        items.put(object, objectFile);

        return true;
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> objects)
    {
        boolean changed = false;

        for (T object : objects)
        {
            // Uses |= so every object is still tried after a first success; true means at least
            // one new file was written.
            changed |= add(object);
        }

        return changed;
    }

    @Override
    public synchronized void clear()
    {
        Log.e("","Flushing cache " + this);

        items.clear();

        // Deletes every file in the directory, including any not in the map.
        String[] fileNames = directory.list();

        for (String fileName : fileNames)
        {
            File file = new File(directory, fileName);

            if (!file.delete())
            {
                Log.e("","xxx: error deleting file " + file.getPath());
            }
        }
    }

    /**
     * Leaves the set unusable: toString reports it closed by the null map, and most other methods
     * would then throw a NullPointerException.
     */
    synchronized void close()
    {
        items = null;
        directory = null;
    }

    @Override
    public synchronized boolean contains(Object object)
    {
        return items.containsKey(object);
    }

    @Override
    public synchronized boolean containsAll(Collection<?> objects)
    {
        return items.keySet().containsAll(objects);
    }

    public File getDirectory()
    {
        return directory;
    }

    public synchronized T getFirstMember()
    {
        // Throws NoSuchElementException when the set is empty; with a comparator the first member
        // is the smallest by it.
        return iterator().next();
    }

    public String getName()
    {
        return name;
    }

    @Override
    public synchronized boolean isEmpty()
    {
        return items.isEmpty();
    }

    @Override
    public synchronized Iterator<T> iterator()
    {
        return getKeySet().iterator();
    }

    /**
     * Drops every in-memory entry and rereads the directory, so objects stand exactly as their
     * files now hold them.
     */
    public synchronized void reload()
    {
        items.clear();

        initialise();
    }

    @Override
    public synchronized boolean remove(Object object)
    {
        boolean removed = false;

        if (items.containsKey(object))
        {
            File file = items.get(object);

            try
            {
                Log.e("","Removing object " + object + " and file " + file);

                // Whether or not the delete succeeds the entry leaves the map; a file that could
                // not be deleted stays and is restored on the next reload.
                if (!file.delete())
                {
                    throw new IOException("Failed to delete_new log file on device: " + file);
                }

                removed = true;

                items.remove(object);
            }
            catch(Throwable throwable)
            {
                // just return false here, to indicate the entry you asked to remove was not removed

                items.remove(object);
            }
        }

        return removed;
    }

    @Override
    public synchronized boolean removeAll(Collection<?> collection)
    {
        boolean changed = false;

        for (Object object: collection)
        {
            changed |= remove(object);
        }

        return changed;
    }

    @Override
    public synchronized boolean retainAll(Collection<?> collection)
    {
        // Works on a copy of the keys, so the removal loop doesn't run over the map it changes;
        // everything not in the collection is removed, files included.
        Set<Object> copy = new HashSet<Object>(items.keySet());

        copy.removeAll(collection);

        return removeAll(copy);
    }

    /**
     * Rebuilds the map in the new order: with a comparator by timestamp, for example, iterator,
     * toArray and getFirstMember yield ascending timestamps. Objects the comparator ranks equal
     * collapse into one entry.
     */
    public synchronized void setSortOrder(Comparator<T> comparator)
    {
        this.comparator = comparator;

        if (comparator == null)
        {
            items = new HashMap<T, File>(items);
        }
        else
        {
            Map<T, File> orderedItems = new TreeMap<T, File>(comparator);

            orderedItems.putAll(items);

            items = orderedItems;
        }
    }

    @Override
    public synchronized int size()
    {
        return items.size();
    }

    @Override
    public synchronized Object[] toArray()
    {
        return getKeySet().toArray();
    }

    @Override
    public synchronized <U> U[] toArray(U[] array)
    {
        return getKeySet().toArray(array);
    }

    @Override
    public String toString()
    {
        if (items == null)
        {
            return "DirectoryCacheSet [Closed]";
        }
        else
        {
            return "DirectoryCacheSet [Name=" + name + ", " + size() + " items, using " + directory + "]";
        }
    }

    /**
     * Overwrites the object's existing file in place; the map keeps the key instance first stored,
     * so until a reload iteration returns that earlier object, not the one passed here.
     */
    public synchronized boolean update(T object)
    {
        // get the file location of the object
        File objectFile = items.get(object);

        if(objectFile == null)
        {
            Log.e("","update: object not exist " + object.toString());
            return false;
        }

        FileOutputStream outputStream = null;

        try
        {
            outputStream = new FileOutputStream(objectFile);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();

            Assertion.shouldNeverReachHere();
        }

        serializer.serialize(object, outputStream);

        Log.e("","Persisting " + object + " to file " + objectFile);

        StreamUtils.closeQuietly(outputStream);

        return true;
    }
}
