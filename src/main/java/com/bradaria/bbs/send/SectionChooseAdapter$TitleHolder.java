/*
 * Holds one title TextView, filled in and cleared by its view binding.
 */
package com.bradaria.bbs.send;

import android.widget.TextView;

class SectionChooseAdapter$TitleHolder {
	TextView tvTitle;
}
