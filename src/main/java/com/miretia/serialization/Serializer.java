/*
 * Writes a T to a stream and reads one back from a given byte count.
 */
package com.miretia.serialization;

import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<T>
{
    T deserialize(InputStream stream, int length);

    void serialize(T object, OutputStream stream);
}
