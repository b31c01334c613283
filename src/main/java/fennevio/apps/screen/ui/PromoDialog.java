/*
 * Shows a dialog promoting another app, chosen at random from a fixed table of package, icon and
 * message entries. The content is inflated from promo_dialog and filled from the chosen entry.
 * PromoClickListener receives that entry together with the yes/no answer.
 */
package fennevio.apps.screen.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fennevio.apps.screen.R;
import fennevio.apps.screen.LayoutRes;
import fennevio.apps.screen.StringRes;
import fennevio.apps.screen.ViewIds;

import java.util.Random;

import tiny.lib.misc.app.DialogHelper;

public final class PromoDialog extends DialogHelper {
	
	/**
	 * Each entry pairs a package name with an icon drawable and a message string; with a single
	 * entry, every random pick returns it.
	 */
	private static final PromoEntry[] PROMOS = { 
		new PromoEntry( "fennevio.apps.blacklist", R.drawable.promo_ic_cm, StringRes.promo_msg_cm ) 
	};

	public static void showPromo()
	{
		AlertDialog aDialog = buildDialog( newBuilder( StringRes.app_name ) );
		
		// nextInt(length) yields an index from 0 to length-1, so the table must hold at least one
		// entry.
		PromoEntry aPromo = PROMOS[ new Random().nextInt(PROMOS.length) ];
		
		Context aContext = aDialog.getContext();
		LayoutInflater aInflater = LayoutInflater.from( aContext );
		// Inflated with no parent, so the root view gets no parent layout params.
		View aLayout = aInflater.inflate( LayoutRes.promo_dialog, null, false );
				
		((ImageView) aLayout.findViewById(ViewIds.promo_icon)).setImageResource( aPromo.iconId );
		((TextView) aLayout.findViewById(ViewIds.promo_message)).setText( aPromo.messageId );
				
		// Two buttons, yes and no. PromoClickListener receives the chosen promo to act on the
		// answer.
		withContent(aDialog, aLayout, new PromoClickListener(aPromo), new int[]{StringRes.yes_please, StringRes.no_thanks} ).show();		
		
	}
}
