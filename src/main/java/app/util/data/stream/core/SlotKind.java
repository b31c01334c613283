package app.util.data.stream.core;

/**
 * The kind of value held in a stream slot. Stored as a four-bit ordinal, so there are at most 16
 * constants; ordinal 0 is the placeholder for "no kind" and is never read back.
 */
public enum SlotKind {
	NONE, NULL, BOOLEAN, INT, LONG, FLOAT, DOUBLE, STRING, BYTES, OBJECT
}
