/*
 * Plays a video full screen from the url and title fields that ARouter fills from the intent.
 * After the layout is set, a present url is loaded into the player and started by a simulated tap
 * on its play button. The player's close callback finishes the activity, and onDestroy releases
 * all Jzvd videos.
 */
package com.bradaria.message.ui.activity

import android.os.Bundle
import android.view.View
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.message.R
import com.bradaria.message.view.FullScreenPlayerView
import kotlinx.android.synthetic.main.activity_full_screen_player.*

@Route(path = "/message/FullScreenPlayerActivity")
class FullScreenPlayerActivity : BaseActivity() {

  @Autowired
  @JvmField
  var url: String? = null

  @Autowired
  @JvmField
  var title: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    setContentView(R.layout.activity_full_screen_player)
    super.onCreate(savedInstanceState)
    // With a null url the player is never set up, but the title and back button still are.
    url?.let {
      full_screen_player.setDataSource(it, "", 0)
      full_screen_player.playButton.performClick()
      full_screen_player.setListener(object : FullScreenPlayerView.Listener {
        override fun onClose() {
          finish()
        }
      })
    }
    player_title.text = title
    player_back_img.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        finish()
      }
    })
  }

  override fun onDestroy() {
    Jzvd.releaseAllVideos()
    super.onDestroy()
  }
}
