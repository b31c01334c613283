/*
 * Settings screen for the capture service. onCreate makes this activity the change listener of
 * every top-level preference and of each direct child of a top-level group, and sets up a help
 * menu on the action bar. When a persistent preference changes while the service was enabled at
 * the last onResume, it sends SnapperService a reload_cfg intent. onResume also reapplies the
 * fullscreen preference to this activity.
 */
package fennevio.apps.screen.ui.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import fennevio.apps.screen.MenuRes;
import fennevio.apps.screen.ViewIds;
import fennevio.apps.screen.svc.SnapperService;
import fennevio.apps.screen.ui.HelpActivity;
import fennevio.apps.screen.utils.Preferences;
import fennevio.apps.screen.utils.Resolver;
import fennevio.apps.screen.utils.ScreenUtils;
import fennevio.apps.screen.utils.Views;

import tiny.lib.misc.annotation.ContentLayout;
import tiny.lib.misc.app.ExPreferenceActivity;
import tiny.lib.misc.AppGlobals;
import tiny.lib.misc.menu.OnActionClickListener;
import tiny.lib.misc.helpers.Intents;

@ContentLayout(layout = "R.layout.generic_list")
public class SettingsActivity
        extends ExPreferenceActivity
        implements OnActionClickListener {

    /**
     * Whether the service was enabled at the last onResume; only then do changes send a reload
     * intent.
     */
    protected boolean serviceRunning;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.actionBar.setMenu(MenuRes.help);
        this.actionBar.setOnActionClickListener(this);

        final PreferenceScreen screen = getPreferenceScreen();
        final int menuSize = screen.getPreferenceCount();
        // Only one level of nesting is walked: children of a top-level group get the listener, but
        // deeper descendants do not, while the groups themselves get it too.
        for (int i = 0; i < menuSize; i++) {
            final Preference currentPreference = screen.getPreference(i);
            if (currentPreference instanceof PreferenceGroup) {
                final PreferenceGroup pGroup = (PreferenceGroup) currentPreference;
                final int groupSize = pGroup.getPreferenceCount();
                for (int j = 0; j < groupSize; j++) {
                    final Preference currentChild = pGroup.getPreference(j);
                    currentChild.setOnPreferenceChangeListener(this);
                }
            }
            currentPreference.setOnPreferenceChangeListener(this);
        }

        Views.emptyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so a changed fullscreen preference takes effect when the
        // screen is shown again.
        ScreenUtils.setFullScreen(this, Preferences.isFullscreen());
        // Read on each resume because the service can be turned on or off while this screen is in
        // the background.
        this.serviceRunning = SnapperService.isEnabled();
    }


    @Override
    protected void onStart() {
        super.onStart();
        a.a.a.r.a(this, ((Resolver) AppGlobals.getInstance(Resolver.class)).getLabel());
    }

    @Override
    protected void onStop() {
        a.a.a.r.a(this);
        super.onStop();
    }

    @Override
    public void onClick(final MenuItem pItem) {
        final int id = pItem.getItemId();
        if (id == ViewIds.btn_help) {
            startActivity(HelpActivity.createIntent(getClass()));
        } else if (id == ViewIds.btn_rate) {
            // The rate action opens the market page for the given package name.
            Intents.openMarket("fennevio.apps.screen.demo");
        }
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object pNewValue) {

        // Non-persistent preferences never send a reload, and neither does any change while the
        // service was not running at the last resume.
        if (this.serviceRunning && preference.isPersistent()) {
            startService(SnapperService.createServiceIntent("reload_cfg"));
        }

        // Always true, so every change is accepted.
        return true;
    }
}
