// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. There is no
// ad server, so a request is taken and nothing fills the view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
