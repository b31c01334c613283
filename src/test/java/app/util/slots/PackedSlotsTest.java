package app.util.slots;

import org.junit.Test;

import app.util.data.stream.core.SlotKind;

import static org.junit.Assert.*;

public class PackedSlotsTest {
	@Test
	public void slotPast15GoesToChainedChunk() {
		PackedSlots slots = new PackedSlots();
		assertNull(slots.setKindAndValue(3, SlotKind.STRING, "x"));
		// slot 15 holds the sign bit, which must not spill into the kind
		assertNull(slots.setKind(15, SlotKind.BYTES));
		PackedSlots chunk = slots.setKindAndValue(16, SlotKind.INT, 7);
		assertSame(chunk, slots.getNextChunk());
		assertEquals(SlotKind.INT, chunk.getKind(0));
		assertEquals(7, chunk.getValue(0));
		assertEquals(SlotKind.STRING, slots.getKind(3));
		assertEquals("x", slots.getValue(3));
		assertEquals(SlotKind.BYTES, slots.getKind(15));
		// slot 0 was never written here: no kind, and ordinal 0 never reads back
		assertNull(slots.getKind(0));
		assertNull(slots.getValue(0));
	}
}
