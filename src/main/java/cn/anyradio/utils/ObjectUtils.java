/*
 * Saves one object to a path by Java serialization and reads it back. Loading gives null if the
 * file is missing, unreadable or holds an unknown class, and a failed save throws nothing.
 */
package cn.anyradio.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectUtils {
	public static Object loadObjectData(String path) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public static void saveObjectData(Object obj, String path) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(obj);
		} catch (IOException e) {
		}
	}
}
