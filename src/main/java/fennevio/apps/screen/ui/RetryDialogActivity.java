/*
 * Activity that exists only to host a non-cancelable alert dialog, in one of two forms chosen by
 * its intent. A blank-screenshot dialog offers a workaround or dismissal through
 * RetryDialogListener. An error dialog offers OK and Retry through RetryErrorListener, which also
 * gets the error text. Both static factories add NEW_TASK so the activity can be started from
 * outside an activity. postDelayedRetry schedules ServiceStartRunnable on the UI thread.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;

import fennevio.apps.screen.StringRes;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.helpers.Intents;

public class RetryDialogActivity extends ExActivity {	

	/**
	 * Runs ServiceStartRunnable one second (1000 ms) later.
	 */
	static void postDelayedRetry( RetryDialogActivity activity )
	{
		AppGlobals.runOnUiDelayed( new ServiceStartRunnable( activity ), 1000L );
	}

	public static Intent createErrorIntent( String message )
	{
		Intent aResult = Intents.forActivity( RetryDialogActivity.class );
		aResult.putExtra(  "error", message);					
		aResult.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
		
		return aResult;
	}

	public static Intent createBlankScreenshotIntent() {
		Intent aResult = Intents.forActivity( RetryDialogActivity.class );
		aResult.putExtra(  "blank_screenshot", true );					
		aResult.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
		
		return aResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AlertDialog.Builder aBuilder;
		
		// The blank-screenshot extra takes precedence. Without it the error branch runs even if no
		// "error" extra was set, and getStringExtra then passes null.
		if( getBooleanExtra( "blank_screenshot" ) )
		{
			OnClickListener aListener = new RetryDialogListener(this);
	        aBuilder = new AlertDialog.Builder(this);
	        aBuilder.setTitle( StringRes.app_name )
	        
	        .setMessage( StringRes.blank_screenshot_dialog_message )
	        .setPositiveButton( StringRes.try_workaround, aListener)
	        .setNegativeButton( StringRes.dismiss, aListener )
	        .setCancelable( false );			
		}
		else
		{
			String aInfoString = getIntent().getStringExtra("error");
			// One listener instance serves every button of this dialog, the optional Send log
			// button included.
			OnClickListener aListener = new RetryErrorListener(this, aInfoString );
	        aBuilder = new AlertDialog.Builder(this);
	        aBuilder.setTitle( StringRes.app_name )
	        
	        .setMessage( StringRes.retry_dialog_message )
	        .setPositiveButton( StringRes.ok, aListener)
	        .setNegativeButton( StringRes.retry, aListener )
	        .setCancelable( false );
	        
	        if( Logger.getLevel() == 50 )
	        	aBuilder.setNeutralButton( StringRes.send_log, aListener);	        	
	        
		}
        
        aBuilder.create().show();
        
	}

}
