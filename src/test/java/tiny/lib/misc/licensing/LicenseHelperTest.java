package tiny.lib.misc.licensing;

import org.junit.Test;

/**
 * Without the native library that holds the check, no caller gets an answer from it.
 */
public class LicenseHelperTest {
	@Test(expected = UnsatisfiedLinkError.class)
	public void nativeCheckCannotBePassedWithoutItsLibrary() {
		LicenseHelper.resolveResources(null, new String[] { "key" }, new int[1]);
	}
}
