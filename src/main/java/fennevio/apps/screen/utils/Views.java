/*
 * Returns null after passing Views.class to Classes.touch.
 */
package fennevio.apps.screen.utils;

import android.view.View;

import tiny.lib.misc.Classes;

public abstract class Views
{

    public static View emptyView()
    {
        Classes.touch( Views.class );
        return null;
    }

}
