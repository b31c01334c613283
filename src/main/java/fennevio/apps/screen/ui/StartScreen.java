/*
 * Main activity that hosts the start controls and the gallery. If the layout has a ViewPager, the
 * two fragments become pages, and a swipe hint tooltip may appear on the first one. Otherwise both
 * fragments go into their own containers through a fragment transaction. Help and rate items from
 * the action bar are handled in onClick.
 */
package fennevio.apps.screen.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.MenuItem;

import fennevio.apps.screen.MenuRes;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.Views;

import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.annotation.ViewById;
import tiny.lib.misc.app.ExFragmentActivity;
import tiny.lib.misc.app.ExPagerAdapter;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.misc.helpers.Intents;
import tiny.lib.ui.widget.TooltipPosition;
import tiny.lib.ui.widget.TooltipView;

@ContentLayout( layout = "R.layout.start_screen" )
public class StartScreen extends ExFragmentActivity implements OnActionClickListener {
	
	@ViewById( id = "R.id.viewPager" )
	ViewPager viewPager;

	@ViewById( id = "R.id.tooltip_frame" )
	TooltipView tooltipView;

	ExPagerAdapter pagerAdapter;
	
	private boolean tooltipShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		actionBar.setMenu(MenuRes.help);
		actionBar.setOnActionClickListener(this);
		
		// A null viewPager selects the two-container layout instead of paging.
		if (viewPager != null) {
			pagerAdapter = new ExPagerAdapter(this, viewPager);
			// Order matters: StartScreenFragment is page 0, which the tooltip check below relies
			// on.
			pagerAdapter.addPage(StartScreenFragment.class, "");
			pagerAdapter.addPage(GalleryFragment.class, "");

			viewPager.setAdapter(pagerAdapter);
			
			// Shown only on the first page when swipeTooltipShownEnough returns false, and at most
			// once per activity instance.
			if ((viewPager.getCurrentItem() == 0) && (!Preferences.swipeTooltipShownEnough()) && !tooltipShown) {
				tooltipView.setAutoHideTime(10000); 
				tooltipView.addTooltip(new SpannableString(getString(StringRes.tooltip_swipe_left)), 
						tooltipView, 
				        TooltipPosition.DownFloating);
				
				tooltipShown = true;
			}
		} else {
			// With neither container filled, the gallery is added fresh. Otherwise both are
			// replaced, so a recreated activity does not stack a second gallery fragment over the
			// restored one.
			if ((getSupportFragmentManager().findFragmentById(ViewIds.start_fragment) == null) 
					&& (getSupportFragmentManager().findFragmentById(ViewIds.gallery_fragment) == null)) {
				getSupportFragmentManager().beginTransaction()
					.replace(ViewIds.start_fragment, new StartScreenFragment())
					.add(ViewIds.gallery_fragment, new GalleryFragment())
					.commit();
			} else {
				getSupportFragmentManager().beginTransaction()
				.replace(ViewIds.start_fragment, new StartScreenFragment())
				.replace(ViewIds.gallery_fragment, new GalleryFragment())
				.commit();
			}
		}
		
		Views.emptyView();
		
	}

	@Override
	public void onClick(android.view.MenuItem menuItem) {
		int itemId = menuItem.getItemId();

		if (itemId == ViewIds.btn_help) {
			// The help screen is created with StartScreen as its argument.
			startActivity( HelpActivity.createIntent(StartScreen.class) );
		} else if (itemId == ViewIds.btn_rate) {
			// Rate opens the store page for the demo package.
			Intents.openMarket( "fennevio.apps.screen.demo" );
		}	
	}
	
	
}
