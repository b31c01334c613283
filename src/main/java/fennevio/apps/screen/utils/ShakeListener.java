/*
 * Callback that ShakeDetector calls once per detected shake, when set.
 */
package fennevio.apps.screen.utils;

public interface ShakeListener {public void onShake();}
