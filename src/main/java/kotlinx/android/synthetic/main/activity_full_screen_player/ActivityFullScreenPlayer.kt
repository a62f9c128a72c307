package kotlinx.android.synthetic.main.activity_full_screen_player

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bradaria.message.view.FullScreenPlayerView
import com.bradaria.ucapp.R

/**
 * Views of the activity_full_screen_player layout by id, as the Kotlin Android Extensions plugin
 * provided them.
 */
val Activity.full_screen_player: FullScreenPlayerView
    get() = findViewById<FullScreenPlayerView>(R.id.full_screen_player)!!

val Activity.player_title: TextView
    get() = findViewById<TextView>(R.id.player_title)!!

val Activity.player_back_img: ImageView
    get() = findViewById<ImageView>(R.id.player_back_img)!!
