package tiny.lib.misc;

public final class Classes {
	private Classes() {
	}

	/** Makes sure the class is initialised (its static initialisers have run). */
	public static void touch(Class<?> cls) {
		try {
			Class.forName(cls.getName(), true, cls.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
