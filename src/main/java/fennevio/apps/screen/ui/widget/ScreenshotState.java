/*
 * Mutable record for one screenshot file, with public scanned, loading and unreadable flags that
 * start false.
 */
package fennevio.apps.screen.ui.widget;

import java.io.File;

public final class ScreenshotState {
    public boolean scanned;
    public boolean loading;
    public boolean unreadable;
    public File file;

    public ScreenshotState(final File pFile) {
        file = pFile;
    }

}
