package tiny.lib.misc.resource;

/**
 * Library binding abstraction; the app registers its implementation with the Registry.
 */
public interface Binding {
}
