/*
 * Activity with no UI of its own that acts on its start action and finishes at once. A
 * create-shortcut request gets the shortcut intent as its result, and SHOT_NOW starts
 * SnapperService with that action.
 */
package fennevio.apps.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.utils.ScreenUtils;

public class MiscActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		Intent anIntent = getIntent();
		
		// A null intent gives a null action, which matches neither branch, so the activity just
		// finishes.
		final String anAction = anIntent == null ? null : anIntent.getAction();		
		if( Intent.ACTION_CREATE_SHORTCUT.equals(anAction) )
			setResult(RESULT_OK, ScreenUtils.createShortcutIntent( this ) );
		else if( "fennevio.apps.snapshoter.SHOT_NOW".equals( anAction ) )
			startService( SnapperService.createServiceIntent("fennevio.apps.snapshoter.SHOT_NOW") );
			
		finish();			
	}	
}
