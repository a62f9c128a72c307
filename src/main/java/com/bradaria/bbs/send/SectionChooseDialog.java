/*
 * A dialog with fields for cancel and done text views and a list view; its click handler does
 * nothing.
 */
package com.bradaria.bbs.send;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class SectionChooseDialog extends Dialog implements View.OnClickListener{

	TextView tvCancel, tvDone;

	ListView listView;

	protected SectionChooseDialog(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {

	}
}
