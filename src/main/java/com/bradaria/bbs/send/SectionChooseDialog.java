package com.bradaria.bbs.send;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog with cancel and done labels and a list; it is its own click listener.
 */
public class SectionChooseDialog extends Dialog implements View.OnClickListener{

	TextView tvCancel, tvDone;

	ListView listView;

	protected SectionChooseDialog() {
		super(null);
	}

	@Override
	public void onClick(View v) {

	}
}
