/*
 * Bottom-anchored dialog that shows package names on a wheel and reports the chosen package to a
 * listener. onCreate inflates the layout and calls setupWindow, which positions the window and
 * binds wheelView and the buttons. setupWheel then fills the wheel from packages, so it must run
 * after setupWindow. selectPackage moves the wheel and relies on onCreate having run.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bradaria.core.R
import com.bradaria.core.ui.customView.adapter.WheelAdapter
import com.bradaria.core.ui.customView.pickerViewWheel.WheelView
import com.bradaria.course.entity.PackageListEntity

class PackageChooseDialog(
  context: Context,
  private val packages: List<PackageListEntity>,
  private val listener: OnPackageSelectedListener?
) :
  Dialog(context, R.style.shareDialogTheme) {
  interface OnPackageSelectedListener {
    fun onPackageSelected(packge: PackageListEntity?)
  }

  /**
   * Assigned in setupWindow; because it is lateinit, reading it before onCreate throws.
   */
  private lateinit var wheelView: WheelView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_choose_package)

    setupWindow()
    setupWheel()
  }

  private fun setupWheel() {
    wheelView.setViewAdapter(object : WheelAdapter(context, R.layout.wheel_text) {
      override fun getItemText(index: Int): CharSequence? {
        return packages[index].secondProjName
      }

      override fun getItemsCount(): Int {
        return packages.size
      }
    })
  }

  private fun setupWindow() {
    val window = getWindow()
    val params: WindowManager.LayoutParams? = window?.attributes
    params?.gravity = Gravity.BOTTOM
    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
    params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window?.attributes = params
    setCanceledOnTouchOutside(true)

    wheelView = findViewById(R.id.wheelView)

    findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { v: View? -> cancel() })

    // Done closes the dialog first, then reports the item under the wheel; packages must be
    // non-empty for this index lookup.
    findViewById<View>(R.id.tv_done).setOnClickListener(View.OnClickListener { v: View? ->
      cancel()

      val current = wheelView.getCurrentItem()
      if (listener != null) {
        listener.onPackageSelected(packages[current])
      }
    })
  }

  /**
   * Matches by orderDetailId, and a null argument leaves the wheel unchanged. Call it only after
   * the dialog has been shown.
   */
  fun selectPackage(packge: PackageListEntity?) {
    if (packge == null) {
      return
    }

    // With no matching package, the wheel goes back to the first item.
    var selected = 0
    var index = 0
    for (item in packages) {
      if (packge.orderDetailId == item.orderDetailId) {
        selected = index
        break
      }
      index++
    }

    wheelView.setCurrentItem(selected)
  }
}
