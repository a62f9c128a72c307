/*
 * A bottom-anchored, full-width dialog that offers two "close" reasons and a cancel row, and
 * reports the choice to a CloseActionListener. Both reason rows send the same onDislike and the
 * cancel row sends onCancel. The views are looked up and wired in onCreate, after the layout is
 * set. onClick never calls dismiss, so clicks only notify the listener.
 */
package com.bradaria.bbs.homecommunity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.bbs.R;

public class CloseTopicDialog  extends Dialog implements View.OnClickListener {

  private TextView contentBadView;
  private TextView noInterestingView;
  private LinearLayout cancelLayout;
  /**
   * May be null; every callback checks it before calling.
   */
  private CloseActionListener listener;

  public interface CloseActionListener {
    void onDislike();

    void onCancel();
  }

  public CloseTopicDialog(Context context, int themeResId, CloseActionListener listener) {
    super(context, themeResId);
    this.listener = listener;
  }

  private void initViews() {
    contentBadView = (TextView) findViewById(R.id.view_close_content_bad);
    noInterestingView = (TextView) findViewById(R.id.view_close_no_interesting);
    cancelLayout = (LinearLayout) findViewById(R.id.ll_close_canel);
  }

  private void setListeners() {
    contentBadView.setOnClickListener(this);
    noInterestingView.setOnClickListener(this);
    cancelLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Both reasons map to one callback, so the listener cannot tell which reason was picked.
    if (id == R.id.view_close_content_bad || id == R.id.view_close_no_interesting) {
      if (listener != null) listener.onDislike();
    } else if (id == R.id.ll_close_canel) {
      if (listener != null) listener.onCancel();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.headerview_homepage_focus_close_dialog);
    Window window = getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // Gravity and a MATCH_PARENT width turn the window into a full-width sheet along the bottom
    // edge.
    window.setGravity(Gravity.BOTTOM);
    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
    window.setAttributes(attributes);
    // This has to run after setContentView, because before that findViewById finds no views and
    // setListeners would fail on null fields.
    initViews();
    setListeners();
  }
}
