package fennevio.apps.screen.ui;

/**
 * Immutable record of a promoted package with its icon and message resources.
 */
final class PromoEntry {
    public final String packageName;
    public final int iconId;
    public final int messageId;

    public PromoEntry(String packageName, int iconId, int messageId) {
        super();
        this.packageName = packageName;
        this.iconId = iconId;
        this.messageId = messageId;
    }
}
