package fennevio.apps.screen.ui.widget;

import java.io.File;

public final class ScreenshotState {
    /**
     * All three flags start false; only file is set by the constructor.
     */
    public boolean isSaved;
    public boolean isValid;
    public boolean isLocal;
    public File file;

    public ScreenshotState(final File pFile) {
        file = pFile;
    }

}
