/*
 * View contract for the home message screen; it adds nothing to BaseView.
 */
package com.bradaria.message.ui.fragment.homemessage;

import com.bradaria.core.ui.base.BaseView;

public interface HomeMessageView extends BaseView {

}
