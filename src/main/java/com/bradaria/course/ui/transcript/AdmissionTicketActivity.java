/*
 * Shows one student's admission-ticket screen. The static factories pack a StuInfoEntity and a
 * tokenFrom flag into an Intent, and newTicketIntent adds ticket, package and order-detail ids.
 * onCreate unpacks them and hands them to AdmissionTicketViewModel, which the layout binds as its
 * ticket state. Both the toolbar back button and system back end in onBackPressed, which logs an
 * event chosen by tokenFrom and then notifies Navigator.
 */
package com.bradaria.course.ui.transcript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bradaria.core.Navigator;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.bradaria.course.entity.StuInfoEntity;
import com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel;

public class AdmissionTicketActivity extends BaseActivity{

	private ActivityLayoutAdmissionTicketBinding binding;
	private Context context;
	private StuInfoEntity stuInfo;
	private AdmissionTicketViewModel presenter;
	public int packageId, ordDetailId, tokenFrom;
	String ticketId = "";

	public static Intent newIntent(Context context, StuInfoEntity stu, int tokenFrom){
		Intent intent = new Intent(context, AdmissionTicketActivity.class);
		intent.putExtra("StuInfoEntity", stu);
		intent.putExtra("tokenFrom", tokenFrom);
		return intent;
	}

	public static Intent newTicketIntent(Context context, StuInfoEntity stu, String ticketId, int packageId, int ordDetailId, int tokenFrom){
		Intent intent = new Intent(context, AdmissionTicketActivity.class);
		intent.putExtra("StuInfoEntity", stu);
		intent.putExtra("tokenFrom", tokenFrom);
		intent.putExtra("packageId", packageId);
		intent.putExtra("ticketId", ticketId);
		intent.putExtra("ordDetailId", ordDetailId);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Extras must be parsed before the view model is built, because its constructor takes the
		// parsed values rather than the Intent.
		readIntentExtras();
		binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_admission_ticket);
		// The toolbar's right-side action has no use on this screen, so it is removed from layout.
		binding.toolbarBinding.rightContainer.setVisibility(View.GONE);
		presenter = new AdmissionTicketViewModel(this, binding, stuInfo, tokenFrom, ticketId, packageId, ordDetailId);
		binding.setTicketState(presenter);
		binding.setTranscriptViewModel(new BackListener());
	}

	/**
	 * Click handler bound into the layout. Only a plain click does anything, and it routes to the
	 * same onBackPressed as system back.
	 */
	private class BackListener implements TranscriptClickHandler {

		@Override
		public void handleTap(View view) {

		}

		@Override
		public boolean isActive() {
			return false;
		}

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// tokenFrom 0 is logged as a return from the personal page, and every other value as a
		// return from the add-new page.
		if (tokenFrom == 0) {
			EventTracker.track(context, "person_back", "personalpage", UserUtils.getUserId(context));
		} else {
			EventTracker.track(context, "add_back", "addnewpage", UserUtils.getUserId(context));
		}
		Navigator.onPageBack();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent == null){
			return;
		}
		stuInfo = (StuInfoEntity) intent.getSerializableExtra("StuInfoEntity");
		// A missing tokenFrom defaults to 1, so ids are read only when the caller passed 0.
		// Otherwise ticketId stays empty and packageId and ordDetailId keep their field default of
		// 0.
		tokenFrom = intent.getIntExtra("tokenFrom", 1);
		if (tokenFrom == 0) {
			ticketId = intent.getStringExtra("ticketId");
			// With tokenFrom 0 but no id extras, as newIntent builds it, both ids become -1 and
			// getStringExtra leaves ticketId null.
			packageId = intent.getIntExtra("packageId", -1);
			ordDetailId = intent.getIntExtra("ordDetailId", -1);
		}
	}


}
