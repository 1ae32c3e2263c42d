/*
 * Turns objects of one class into JSON bytes and back with Gson, for callers that hold it through
 * the Serializer interface. The chosen factory method sets up the Gson: one registers a caller's
 * JsonDeserializer for the class, the other uses Gson defaults. Each instance keeps the Gson and
 * target class it was built with.
 */
package com.miretia.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GsonSerializer<T> implements Serializer<T>
{
    private Gson gson;
    private Class<T> objectClass;

    /**
     * The deserializer is registered for exactly objectClass, so Gson calls it whenever it reads
     * that class.
     */
    private GsonSerializer(Class<T> objectClass, JsonDeserializer<T> deserializer)
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(objectClass, deserializer);

        this.gson = gsonBuilder.create();
        this.objectClass = objectClass;
    }

    public static <T> GsonSerializer<T> newInstance(Class<T> objectClass, JsonDeserializer<T> deserializer)
    {
        return new GsonSerializer<T>(objectClass, deserializer);
    }

    private GsonSerializer(Class<T> objectClass)
    {
        this.gson = new Gson();
        this.objectClass = objectClass;
    }

    public static <T> GsonSerializer<T> newInstance(Class<T> objectClass)
    {
        return new GsonSerializer<T>(objectClass);
    }

    @Override
    public T deserialize(InputStream stream, int length)
    {
        // Reads up to length bytes in one call; if reading throws, the stack trace is printed and
        // parsing goes on with whatever the buffer holds.
        byte[] data = new byte[length];

        try
        {
            stream.read(data, 0, length);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Decodes with the platform default charset, the same one getBytes uses in serialize.
        String dataAsString = new String(data);

        return gson.fromJson(dataAsString, objectClass);
    }

    @Override
    public void serialize(T object, OutputStream stream)
    {
        String dataAsString = gson.toJson(object);

        try
        {
            stream.write(dataAsString.getBytes());
        }
        catch (IOException e)
        {
            // A failed write is not a stored object: the caller does not record it.
            throw new RuntimeException(e);
        }
    }
}
