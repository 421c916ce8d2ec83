/*
 * Converts any Serializable object to a byte array with Java object serialization and back again.
 * Neither method throws on a stream failure: each prints the stack trace and returns null, so
 * callers must test the result for null rather than catch.
 */
package com.coachbase.coach.serializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns step data into the bytes of a database BLOB and back.
 */
public final class ObjectSerializer {

	/**
	 * Returns null when the object cannot be written.
	 */
	public static byte[] serialize(Serializable obj) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			// Closing flushes the object stream's buffered bytes into the byte buffer, so the
			// bytes must be read after this step or the result could be cut short.
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null when the bytes hold no readable object.
	 */
	public static Object deserialize(byte[] data) {
		try {
			// A null array is not caught here: ByteArrayInputStream throws NullPointerException,
			// which reaches the caller.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
