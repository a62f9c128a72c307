/*
 * Shows a teacher's QR code image in a dialog. Tapping its text shows a hint, downloads the image
 * and then opens the app with package com.tencent.mm. The entity comes as a Parcelable under
 * "bundleData" in the fragment arguments and is read in onCreateView before bindViews runs.
 * Without it, no image or click handler is set, the close button included.
 */
package com.bradaria.message.im.consult

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.utils.ClickTracker
import com.bradaria.core.utils.FileDownloader
import com.bradaria.core.utils.ToastUtils
import com.bradaria.message.R
import com.bradaria.message.entity.TeacherQRCodeEntity

class TeacherQRCodeDialog : DialogFragment() {
  private var qrCodeEntity: TeacherQRCodeEntity? = null

  private inner class QrCodeClickListener(private val entity: TeacherQRCodeEntity, view: View
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      ClickTracker.track(view)
      // Shown before the download starts, so it appears whatever the outcome.
      ToastUtils.show(context, "打开微信相册，扫一扫即可")
      // Only a successful download leads to the launch; a failed one ends silently.
      FileDownloader.download(context, entity.qrCodeUrl) { isSuccess, file ->
        if (isSuccess) {
          try {
            // Open WeChat through its scanner shortcut
            val intent = context?.packageManager?.getLaunchIntentForPackage("com.tencent.mm")
            // The launch intent is null when the package is not installed, and this block then
            // skips the launch.
            intent?.let {
              it.putExtra("LauncherUI.From.Scaner.Shortcut", true)
              it.action = "android.intent.action.VIEW"
              it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
              context?.startActivity(it)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.commonDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_teacher_qrcode, container, false)
    // Must precede bindViews, which reads qrCodeEntity.
    qrCodeEntity = arguments?.getParcelable<TeacherQRCodeEntity>("bundleData")
    bindViews(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun bindViews(itemView: View) {
    qrCodeEntity?.let {
      itemView.findViewById<TextView>(R.id.teacher_qrcode_text)
        .setOnClickListener(
          QrCodeClickListener(it, itemView))
      itemView.findViewById<SimpleDraweeView>(R.id.teacher_qrcode_img).setImageURI(it.qrCodeUrl)
      itemView.findViewById<ImageView>(R.id.teacher_close).setOnClickListener(
        object : View.OnClickListener {
          override fun onClick(view: View) {
            // Tolerates a tap arriving after the state is saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
          }
        })
    }
  }
}
