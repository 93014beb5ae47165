package com.seltalin.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {
	public static Object getPrivateField(Object instance,
			String classFullName, String fieldName) {
		
		Object value = null;
		try {
			Class clazz = null;
			if (instance != null) {
				clazz = instance.getClass();
			} else if (classFullName != null) {
				clazz = Class.forName(classFullName);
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
