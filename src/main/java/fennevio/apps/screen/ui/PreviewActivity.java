/*
 * Shows a captured screenshot, also over the lock screen, with a buttons bar to discard, keep or
 * share it. The path comes from the starting or a new intent, or from the saved state after
 * recreation. setScreenshot hands the loading to a background ScreenshotLoader task. Tapping the
 * root fades the buttons bar in or out. Discard and back delete the file unless sharing was
 * requested or the activity runs in minimalistic mode. The static current field holds the resumed
 * instance so dismissCurrent can finish it from anywhere.
 */
package fennevio.apps.screen.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.ui.preview.PreviewController;
import fennevio.apps.screen.utils.CaptureState;
import fennevio.apps.screen.utils.Resolver;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.Views;

import java.io.File;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExActivity;
import tiny.lib.misc.utils.TaskRunner;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.misc.utils.StringUtils;

@ContentLayout( layout = "R.layout.preview_activity" )
public class PreviewActivity extends ExActivity implements Animation.AnimationListener {
	
	/**
	 * Set in onResume and cleared in onPause, so it is non-null only while an instance is resumed.
	 */
	private static PreviewActivity current;	

	@ViewById( id = "R.id.root", clickable = true )
	private View root;
	
	@ViewById( id = "R.id.buttons" )
	private View mButtonsBar;
	
	@ViewById( id = "R.id.image_preview" )
	ImageView mPreview;	

	@ViewById( id = "R.id.message" )
	private View mMessage;	
	
	@ViewById( id = "R.id.progress" )
	private View mProgress;	
	
	@ViewById( id = "R.id.btn_cancel" )
	private Button btnCancel;
	
	@ViewById( id = "R.id.btn_save_local" )
	private Button btnSaveLocal;
	
	@ViewById( id = "R.id.btn_save_remote" )
	private Button btnShare;

	/**
	 * True while the bar fade runs; root taps are ignored until onAnimationEnd clears it.
	 */
	private boolean animating;

	/**
	 * Visibility the bar takes when the fade ends: VISIBLE after a fade-in, GONE after a fade-out.
	 */
	private int buttonsVisibility;

	/**
	 * The full path of the screenshot to display.
	 */
	String screenshotPath;

	/**
	 * The screenshot path passed in the starting intent.
	 */
	private String filename;

	/**
	 * In minimalistic mode deleteScreenshot never deletes, and back reports the capture result
	 * through PreviewController.
	 */
	private boolean minimalistic;

	/**
	 * Becomes true once sharing has been requested. 
	 * On exit in this case, the screenshot will not be deleted. 
	 */
	private boolean saveRequested;
	
	/**
	 * NEW_TASK allows starting from a non-activity context. CLEAR_TOP, plus CLEAR_TASK on
	 * Honeycomb and later, replaces any earlier preview. An empty filename is left out of the
	 * intent.
	 */
	public static Intent createIntent( String filename, boolean minimalistic )
	{
		Intent intent = Intents.forActivity( PreviewActivity.class );
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );

		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
		
		if( ! StringUtils.isEmpty( filename ) )
			intent.putExtra("filename", filename);
		
		intent.putExtra( "minimalistic", minimalistic );
		
		return intent;
	}
	
	/**
	 * Does nothing when no instance is resumed, because onPause has already cleared current.
	 */
	public static void dismissCurrent() 
	{
		if (current != null) {
			current.finish();
			current = null;
		}
	}
	
	/**
	 * Sets the 'screenshotPath' to the given path and triggers an
	 * asynchronous loading. If the path is empty, the preview
	 * image is cleared instead.
	 */
	private void setScreenshot( String path )
	{
		Logger.debug( "PreviewActivity.setScreenshot(%s)", path );
		
		if( StringUtils.isEqual(path, screenshotPath) )
			return;		

		screenshotPath = path;

		// The bar is hidden while a new image is shown; only a root tap brings it back.
		mButtonsBar.setVisibility( View.GONE );
		
		if( StringUtils.isEmpty( screenshotPath ) )
		{
			saveRequested = false;
			mPreview.setImageBitmap( null );
			updateViews();
		}
		else
		{
			// A new screenshot has not been shared yet.
			saveRequested = false;
			TaskRunner.execute(new ScreenshotLoader(this));
		}		
	}

	@Override
	public void onClick(View v) 
	{
		int aViewId = v.getId();
		
		// Deletes the file under deleteScreenshot's rules, then finishes through dismissCurrent,
		// which targets this instance while it is resumed.
		if( aViewId == ViewIds.btn_cancel )	
		{
			deleteScreenshot();
			dismissCurrent();
		}
		else if( aViewId == ViewIds.btn_save_local )	
		{
			// Keep just finishes; clearing the path means a later deleteScreenshot call finds
			// nothing to delete.
			screenshotPath = null;
			finish();				
		}
		else if( aViewId == ViewIds.btn_save_remote )
		{			
			if( ! StringUtils.isEmpty( screenshotPath ) )
			{
				// Setting saveRequested before sharing stops discard or back from deleting the
				// shared file, and updateViews then shows Close and hides the message.
				saveRequested = true;
				updateViews();
				ScreenUtils.shareScreenshot( this, screenshotPath );
			}
		}
		else if( aViewId == ViewIds.root )
		{
			if( ! StringUtils.isEmpty( screenshotPath ) && ! animating )
			{
				animating = true;

				View message = findViewById(ViewIds.message);				
				if( message.getVisibility() == View.VISIBLE )
					message.setVisibility( View.INVISIBLE );
								
				// A GONE bar fades in (alpha 0 to 1); a shown bar fades out (1 to 0).
				Animation animation = mButtonsBar.getVisibility() == View.GONE ? 
						new AlphaAnimation( 0, 1 ) : 
						new AlphaAnimation( 1, 0 );

				// FillAfter is false, so the alpha does not persist after the end; the final state
				// comes from the visibility applied in onAnimationEnd.
				animation.setFillAfter( false );
				animation.setFillBefore( true );
				animation.setDuration( 300 );
				animation.setAnimationListener( this );				
				
				// For a fade-in the bar must be visible before the animation starts so it is
				// drawn. For a fade-out it stays visible through the 300 ms fade and turns GONE at
				// the end.
				if( mButtonsBar.getVisibility() == View.GONE )
				{
					buttonsVisibility = View.VISIBLE;
					mButtonsBar.setVisibility( buttonsVisibility );					
				}
				else
					buttonsVisibility = View.GONE;
				
				mButtonsBar.startAnimation( animation );
			}
		}
		else
			super.onClick( v );
	}	
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		
		// Lets the preview window appear over the keyguard.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED );
		
		// After recreation only the saved path is restored; filename and minimalistic are set only
		// by loadIntent.
		if( savedInstanceState != null )
		{
			setScreenshot( savedInstanceState.getString( "filename" ) );
		}
		else
			loadIntent( getIntent() );
		
		Views.emptyView();
	}
	
	@Override
	public void onBackPressed() {
		
		// Backing out deletes the file unless it was shared or the mode is minimalistic.
		deleteScreenshot();
		
		// Feed back results if in minimalistic mode
		if( minimalistic )
		{
			// Reports Done with the intent's filename when one was given, otherwise Failed with
			// null.
			PreviewController aController = new PreviewController( minimalistic );
			aController.onCaptureState (
				filename != null ? CaptureState.Done : CaptureState.Failed,
				filename
			);
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);
		// A repeated launch with CLEAR_TOP reaches this instance; setScreenshot skips a path equal
		// to the one shown.
		loadIntent( intent );
	}

	@Override
	protected void onPause()
	{
		current = null;
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		current = this;
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		// Saves the currently shown path, which is null after Keep.
		outState.putString( "filename", screenshotPath );		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		a.a.a.r.a( this, 
				((Resolver) AppGlobals.getInstance(Resolver.class)).getLabel() );		
	}
	
	@Override
	protected void onStop()
	{
		a.a.a.r.a( this );
		super.onStop();		
	}
	
	/**
	 * Shows the screenshot named by the intent's "filename" extra.
	 * @param intent The Intent that started this activity.
	 */
	private void loadIntent( Intent intent )
	{
		// filename keeps the intent's value even after Keep clears screenshotPath, so
		// onBackPressed can still report it.
		filename = intent != null ? intent.getStringExtra( "filename" ) : null;
		minimalistic = getBooleanExtra("minimalistic" );		
		setScreenshot( filename );
	}

	@Override
	public void onAnimationEnd( Animation animation )
	{
		// Applies the visibility chosen in onClick and re-enables root taps.
		mButtonsBar.setVisibility( buttonsVisibility );
		animating = false;
	}

	@Override
	public void onAnimationRepeat( Animation animation ){}

	@Override
	public void onAnimationStart( Animation animation ){}
	
	private void deleteScreenshot()
	{
		// Deletes only when all three hold: not shared, not minimalistic, and a path set. The
		// result of File.delete is ignored.
		if( ! saveRequested && ! minimalistic && ! StringUtils.isEmpty( screenshotPath ) )
			new File( screenshotPath ).delete();		
	}
		
	final void updateViews()
	{
		boolean haveScreenshot = ! StringUtils.isEmpty( screenshotPath );
		// Before sharing, every refresh hides the bar; after sharing it is left as the user set
		// it.
		if( ! saveRequested )
			mButtonsBar.setVisibility( View.GONE );

		// After sharing, Cancel no longer deletes, so it reads Close instead of Discard.
		btnCancel.setText( saveRequested ? StringRes.close : StringRes.discard );

		// The progress is visible until we have a screenshot.
		// The message is visible once we have a screenshot, unless
		// sharing has been requested. 
		mProgress.setVisibility(haveScreenshot ? View.GONE : View.VISIBLE );
		mMessage.setVisibility( ! haveScreenshot || saveRequested ? View.GONE : View.VISIBLE );
		
		// Keep and Share stay disabled until a path is set.
		btnSaveLocal.setEnabled( haveScreenshot );
		btnShare.setEnabled( haveScreenshot );		
	}	

}
