/*
 * Declares an empty final class with no members in this package.
 */
package fennevio.apps.screen;

public final class ScreenStub {
}
