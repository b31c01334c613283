package tiny.lib.misc;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a library type to the app's implementation: either an instance or an implementation class.
 */
public final class Registry {
	private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
	private static final Map<Class<?>, Class<?>> classes = new HashMap<Class<?>, Class<?>>();

	private Registry() {
	}

	/** Registers an instance, or an implementation class when the value is a Class. */
	public static synchronized void register(Class<?> type, Object value) {
		if (value instanceof Class) {
			classes.put(type, (Class<?>) value);
			instances.remove(type);
		} else {
			instances.put(type, value);
		}
	}

	/**
	 * The instance registered for the type. A type registered with a class gets one instance of
	 * that class, created on first use. Null when nothing is registered.
	 */
	public static synchronized Object get(Class<?> type) {
		Object instance = instances.get(type);
		Class<?> impl = classes.get(type);
		if (instance == null && impl != null) {
			try {
				instance = impl.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Can't create " + impl.getName(), e);
			}
			instances.put(type, instance);
		}
		return instance;
	}

	/** The implementation class registered for the type, or the type itself. */
	public static synchronized Class<?> resolveClass(Class<?> type) {
		Class<?> impl = classes.get(type);
		return impl != null ? impl : type;
	}
}
