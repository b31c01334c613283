/*
 * UI-thread step after ImageLoadTask that puts the loaded bitmap into the fragment's image view;
 * any exception thrown there is caught and dropped.
 */
package fennevio.apps.screen.ui;

final class ImageSetter implements Runnable {
    final ImageLoadTask task;

    ImageSetter(ImageLoadTask imageTask) {
        super();
        this.task = imageTask;
    }

    public final void run() {
        try {
            this.task.fragment.imageView.setImageBitmap(this.task.fragment.bitmap);
        }
        catch(Exception ignored) {}
    }
}
