package fennevio.apps.screen.ui;

/**
 * Immutable record of a file path with its width and height.
 */
final class FileEntry {
    public final String path;
    public final int width;
    public final int height;

    public FileEntry(String s, int i1, int i2) {
        super();
        this.path = s;
        this.width = i1;
        this.height = i2;
    }
}
