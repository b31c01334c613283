package tiny.lib.misc.preference;

/**
 * How a VibrateType plays: Simple is its pulses of equal length with equal pauses.
 */
public enum VibrateStyle
{
	Simple
}
