package tiny.lib.misc.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Support Fragment base: its view is the @ContentLayout, with the @ViewById fields injected before
 * onViewCreated. It is the click listener of the clickable fields and of the layout's buttons;
 * onClick is the fallback for views a subclass does not handle.
 */
public class ExFragment extends Fragment implements View.OnClickListener
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int layout = Injector.layoutOf(inflater.getContext(), getClass());
		if (layout == 0)
		{
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View view = inflater.inflate(layout, container, false);
		Injector.inject(this, view);
		return view;
	}

	@Override
	public void onClick(View v)
	{
	}
}
