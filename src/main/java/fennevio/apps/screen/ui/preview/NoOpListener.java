/*
 * A CaptureListener whose onCaptureState does nothing, whatever state or data it receives.
 */
package fennevio.apps.screen.ui.preview;

import fennevio.apps.screen.utils.CaptureListener;
import fennevio.apps.screen.utils.CaptureState;

public final class NoOpListener
    implements CaptureListener {

    @Override
    public final void onCaptureState(CaptureState pState, final String pData) {
    }

}
