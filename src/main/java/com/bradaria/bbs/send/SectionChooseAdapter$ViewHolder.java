/*
 * Holds a row's name text view and button image view.
 */
package com.bradaria.bbs.send;

import android.widget.ImageView;
import android.widget.TextView;

class SectionChooseAdapter$ViewHolder {
	TextView tvName;
	ImageView button;
}
