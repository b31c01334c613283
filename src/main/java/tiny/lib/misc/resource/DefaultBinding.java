package tiny.lib.misc.resource;

/**
 * The default Binding implementation.
 */
public class DefaultBinding implements Binding {
}
