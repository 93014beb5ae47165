package com.seltalin.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {
	public static Object getPrivateField(Object instance,
			String classFullName, String fieldName) {
		
		Object value = null;
		try {
			Class clazz = null;
			// The named class wins, since the field may be declared in a parent of the
			// instance's class.
			if (classFullName != null) {
				clazz = Class.forName(classFullName);
			} else if (instance != null) {
				clazz = instance.getClass();
			}

			if (clazz != null) {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);

				value = field.get(instance);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return value;
	}
}
