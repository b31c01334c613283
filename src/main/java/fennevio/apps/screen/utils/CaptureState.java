/*
 * Stages of a screen capture, reported through CaptureListener.onCaptureState.
 */
package fennevio.apps.screen.utils;

public enum CaptureState { Before, Prepared, Done, Failed, CancelTimeout }
