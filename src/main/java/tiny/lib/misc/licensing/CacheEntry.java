package tiny.lib.misc.licensing;

/**
 * A cached licence check answer.
 */
public class CacheEntry {
}
