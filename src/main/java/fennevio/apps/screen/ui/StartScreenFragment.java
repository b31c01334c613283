/*
 * Start page fragment with the service controls, the settings and help entry points, and the
 * root-access status. serviceRunning is read from SnapperService on each resume, drives the toggle
 * button, and is shared with ServiceStateReceiver. That receiver gets the service state broadcast
 * only between onResume and onPause. Each onStart calls reloadState, which shows the testing frame
 * and starts ServiceCheckTask in the background. updateRootViews uses null to mean the check is
 * still running. On view creation the buy button is hidden, large screens get a padded
 * non-landscape action screen, and an upgrade notice appears when checkV2Upgrade returns false.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.Resolver;
import fennevio.apps.screen.utils.ScreenUtils;

import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExFragment;
import tiny.lib.misc.broadcast.LocalBroadcasts;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.misc.utils.TaskRunner;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.ui.widget.ExActionScreen;

@ContentLayout( layout = "R.layout.start_screen_fragment" )
public class StartScreenFragment extends ExFragment implements
		OnActionClickListener {
	
	/**
	 * Cached service state; refreshed in onResume and read by the toggle handler and
	 * updateServiceButton.
	 */
	boolean serviceRunning;	

	private BroadcastReceiver serviceStateReceiver = new ServiceStateReceiver(this);
	
	@ViewById( id = "R.id.no_root_frame" )
	ViewGroup noRootFrame;

	@ViewById( id = "R.id.testing_root" )
	ViewGroup testingRootFrame;

	@ViewById( id = "R.id.frame" )
	View contentFrame;
	
	@ViewById( id = "R.id.btn_service_toggle" )
	Button btnServiceToggle;

	@ViewById( id = "R.id.btn_take_screenshot" )	
	Button btnTakeScreenshot;

	@ViewById( id = "R.id.btn_methods" )	
	Button btnMethods;
	
	@ViewById( id = "R.id.btn_delays" )	
	Button btnDelays;
	
	@ViewById( id = "R.id.btn_settings" )	
	Button btnSettings;
	
	@ViewById( id = "R.id.btn_help" )	
	Button btnHelp;	

	@ViewById( id = "R.id.btn_buy_full" )
	Button btnBuyFull;
	
	@ViewById( id = "R.id.btn_root_retry" )	
	Button btnRootRetry;

	@ViewById( id = "R.id.btn_what_is_root" )	
	Button btnWhatIsRoot;
	
	@ViewById( id = "R.id.action_Screen" )
	ExActionScreen actionScreen;
	
	private static final Uri ROOTING_GUIDE_URI =
            Uri.parse("http://lifehacker.com/5789397/the-always-up+to+date-guide-to-rooting-any-android-phone");	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		// Masking with SCREENLAYOUT_SIZE_MASK keeps only the size class, so LARGE and XLARGE both
		// count as large.
		int aScreenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		boolean isLarge = aScreenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || aScreenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;		
		if (isLarge) {
			actionScreen.setPadding(80, 80, 80, 80);
			actionScreen.setLandscape(false);
		}	
		
		AppGlobals.getInstance(Resolver.class);
		
		btnBuyFull.setVisibility(View.GONE);

		// The notice shows when checkV2Upgrade returns false; DismissListener gets this fragment
		// to act when it closes.
		if (!Preferences.getInstance().checkV2Upgrade()) {
			AlertDialog dialog = PromoDialog.createMessageDialog(StringRes.app_name, StringRes.message_v2_upgrade, new int[] { StringRes.close });
			dialog.setOnDismissListener(new DismissListener(this));
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		
		int aViewId = v.getId(); 
		
		if( aViewId == ViewIds.btn_service_toggle )
		{
			// When stopped, a start is sent. When running, a stop is sent only if the service
			// still reports enabled, so a stale running flag sends nothing.
			if( ! serviceRunning )			
				getActivity().startService( SnapperService.createServiceIntent( "start_service" ) );
			else if( SnapperService.isEnabled() )
				getActivity().startService( SnapperService.createServiceIntent( "stop_service" ) );				
		}
		else if( aViewId == ViewIds.btn_take_screenshot )
		{
			// Same SHOT_NOW action that MiscActivity forwards to the service.
			getActivity().startService( SnapperService.createServiceIntent( "fennevio.apps.snapshoter.SHOT_NOW" ) );			
		}
		else if( aViewId == ViewIds.btn_methods )
		{
			startActivity( MethodsPreferencesActivity.createIntent() );			
		}
		else if( aViewId == ViewIds.btn_delays )
		{
			startActivity( DelaysPreferencesActivity.newIntent() );			
		}		
		else if( aViewId == ViewIds.btn_settings )
		{
			startActivity( MainPreferencesActivity.newIntent() );
		}
		else if( aViewId == ViewIds.btn_help )
		{
			startActivity( HelpActivity.createIntent(StartScreen.class) );
		}
		else if( aViewId == ViewIds.btn_buy_full )
		{
			Intents.openMarket("fennevio.apps.screen.pro1");
		}
		else if( aViewId == ViewIds.btn_root_retry )
		{
			reloadState();
		}
		else if( aViewId == ViewIds.btn_what_is_root )
		{
			// Opens the guide in whichever app handles web URIs; startActivity throws
			// ActivityNotFoundException when none is installed.
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(ROOTING_GUIDE_URI);
            startActivity(intent);		
		}
		else super.onClick( v );
	}
	
	@Override
	public void onPause() 
	{
		// Pairs with the registration in onResume, so state broadcasts arrive only while resumed.
		LocalBroadcasts.unregister(serviceStateReceiver);
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		// Reads the state directly, since broadcasts sent while paused were not received.
		serviceRunning = SnapperService.isEnabled();

		// Fullscreen is reapplied from the preference on every resume, so a change in settings
		// takes effect on return.
		ScreenUtils.setFullScreen( getActivity(), Preferences.isFullscreen() );
		
		updateServiceButton();
		LocalBroadcasts.register(serviceStateReceiver, new IntentFilter("fennevio.apps.snapshoter.SVC_STATE"));
	}

	@Override
	public void onStart() {

		super.onStart();

		Resolver res = (Resolver) AppGlobals.getInstance(Resolver.class);
		a.a.a.r.a(getActivity(), res.getLabel());
		
		// Root access is rechecked on every start, not once per view.
		reloadState();			
	}	
	
	@Override
	public void onStop() 
	{
		a.a.a.r.a( getActivity() ); 
		super.onStop();
	}

	/**
	 * Same help and rate handling as StartScreen's action bar.
	 */
	@Override
	public void onClick(android.view.MenuItem menuItem) {
		int itemId = menuItem.getItemId();

		if (itemId == ViewIds.btn_help) {
			startActivity(HelpActivity.createIntent(StartScreen.class));
		} else if (itemId == ViewIds.btn_rate) {
			Intents.openMarket("fennevio.apps.screen.demo");
		}
	}

	private void reloadState()
	{
		// null puts the views into the checking state until the task reports a result.
		updateRootViews( null );
		
		// start the async check
		TaskRunner.execute( new ServiceCheckTask(this) );				
	}
	
	final void updateServiceButton()
	{
		btnServiceToggle.setSelected( serviceRunning );
		btnServiceToggle.setText( 
				serviceRunning ? StringRes.as_service_stop : StringRes.as_service_start );
		
	}
	
	final void updateRootViews( Boolean isRooted )
	{
		// For example, null shows testing and hides no-root, true hides both, and false hides
		// testing and shows no-root.
		testingRootFrame.setVisibility( isRooted == null ? View.VISIBLE : View.GONE );
		noRootFrame.setVisibility( (isRooted == null) || isRooted ? View.GONE : View.VISIBLE );
	}
	
}
