/*
 * Stores up to sixteen objects, each with a kind, and packs the kinds' ordinals four bits apiece
 * into one long. A write past slot 15 links a fresh chunk. Reads decode a nibble through a table
 * that is filled once from SlotKind.values().
 */
package app.util.slots;

import app.util.data.stream.core.SlotKind;

public final class PackedSlots {

	protected final Object[] values = new Object[16];
	
	// Slot kinds as ordinals, four bits per slot.
	protected long packedKinds;
	
	protected PackedSlots nextChunk;
	
	private static final SlotKind[] kindTable = new SlotKind[16];
	
	public final SlotKind getKind(int index) {
		long kinds = packedKinds;
		if (index > 0)
			kinds >>= (index << 2);
		// For index 3 the long shifts right by 12, so bits 12–15 pick the entry. A zero nibble
		// yields null because entry 0 of the table is never filled.
		return kindTable[((int)kinds) & 0xF];
	}
	
	public final Object getValue(int index) {
		return values[index];
	}
	
	public final PackedSlots getNextChunk() {
		return nextChunk;
	}
	
	public final PackedSlots setKind(int index, SlotKind kind) {
		PackedSlots chunk = null;
		
		if (index < 16)
			packKind(index, kind);
		else {
			// Any index of 16 or more lands in slot 0 of a new chunk, which becomes nextChunk and
			// is returned. In-range writes return null.
			chunk = nextChunk = new PackedSlots();
			chunk.packKind(0, kind);
		}
		
		return chunk;
	}
	
	public final PackedSlots setKindAndValue(int index, SlotKind kind, Object value) {
		PackedSlots chunk = null; 
		
		if (index < 16)
			packKindAndValue(index, kind, value);
		else {
			chunk = nextChunk = new PackedSlots();
			chunk.packKindAndValue(0, kind, value);
		}
		
		return chunk;
	}
	
	private void packKind(int index, SlotKind kind) {
		long kindIndex = kind.ordinal();
		if (index > 0)
			kindIndex <<= (index << 2);
		packedKinds |= kindIndex;
	}
	
	private void packKindAndValue(int index, SlotKind kind, Object value) {
		values[index] = value;
		
		long kindIndex = kind.ordinal();
		if (index > 0)
			kindIndex <<= (index << 2);
		
		packedKinds |= kindIndex;		
	}
	
	
	static {
		SlotKind[] kinds = SlotKind.values();
		System.arraycopy(kinds, 1, kindTable, 1, Math.min(15, kinds.length - 1));
	}
}
