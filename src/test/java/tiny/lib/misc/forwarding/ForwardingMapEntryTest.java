/*
 * Checks that an empty anonymous subclass of ForwardingMapEntry passes each Map.Entry call to a
 * live HashMap entry: setValue writes into the map, and equals, hashCode and toString match the
 * wrapped entry. A null entry is refused with IllegalArgumentException.
 */
package tiny.lib.misc.forwarding;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.*;

public class ForwardingMapEntryTest {
	@Test
	public void forwardsEveryCallToTheEntry() {
		Map<String, String> map = new HashMap<>();
		map.put("k", "v");
		Map.Entry<String, String> entry = map.entrySet().iterator().next();
		ForwardingMapEntry forwarding = new ForwardingMapEntry(entry) {
		};
		assertEquals("k", forwarding.getKey());
		// setValue returns the previous value, as Map.Entry requires.
		assertEquals("v", forwarding.setValue("w"));
		assertEquals("w", map.get("k"));
		assertEquals("w", forwarding.getValue());
		assertTrue(forwarding.equals(entry));
		assertEquals(entry.hashCode(), forwarding.hashCode());
		assertEquals("k=w", forwarding.toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsNullEntry() {
		new ForwardingMapEntry(null) {
		};
	}
}
