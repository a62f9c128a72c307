/*
 * Stands in for tv.danmaku.ijk.media.player.IMediaPlayer of ijkplayer 0.8.8 (not served by the
 * registry). The code only receives it as a parameter of player callbacks, so this is the
 * interface alone.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
