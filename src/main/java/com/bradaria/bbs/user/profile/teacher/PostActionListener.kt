package com.bradaria.bbs.user.profile.teacher

import com.bradaria.bbs.PostActions
import com.bradaria.core.greendao.entity.AlbumChild
import com.bradaria.core.greendao.entity.PostDetailEntity

/**
 * The teacher page's post actions. The feed rows report a praise tap as onPostSelected and a
 * post tap as openPostDetail; both are handed to the page's own actions.
 */
interface PostActionListener : PostActions {
    fun onPraise(detailEntity: PostDetailEntity?)

    fun onPostClick(postMasterId: Int)

    fun onOpenPost(postMasterId: Int, sourceType: Int)

    fun onShare(detailEntity: PostDetailEntity?)

    override fun onPostSelected(post: PostDetailEntity?) = onPraise(post)

    override fun openPostDetail(postMasterId: Int) = onPostClick(postMasterId)

    override fun togglePraise(post: PostDetailEntity?) {}

    override fun openSection(albumId: Int, childAlbumId: Int) {}

    override fun openUserProfile(userId: Int) {}

    override fun onPositionChanged(position: Int) {}

    override fun onItemSelected(item: AlbumChild?) {}
}
