package tiny.lib.misc.licensing;

/**
 * How the app's licence is held.
 */
public enum LicenseMode {
	KeyLicensed
}
