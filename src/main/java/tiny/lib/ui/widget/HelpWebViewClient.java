package tiny.lib.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient
{
	final HelpActivity2 activity;

	HelpWebViewClient(HelpActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.setSubtitle(view.getTitle());
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if(url.startsWith("help://"))
		{
			this.activity.loadUri(Uri.parse(url));
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.activity.startActivity(Intent.createChooser(intent, null));
		}
		// Returning true stops the WebView from loading the URL itself in either case.
		return true;
	}
}
