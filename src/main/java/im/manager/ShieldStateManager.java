/*
 * Relays a TeacherOfflineNotice to registered ShieldStateListener instances: callers register with
 * addListener and push notices through notifyShieldChanged, and ListenerUtils walks the weak list
 * for both.
 */
package im.manager;

import lib.im.android.sdk.proto.TeacherOfflineNotice;
import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that fans a teacher offline notice out to weakly held listeners through ListenerUtils.
 */
public class ShieldStateManager extends BaseManager {
	private static final ShieldStateManager instance=new ShieldStateManager();

	private final List<WeakReference<ShieldStateListener>> listeners = new ArrayList<WeakReference<ShieldStateListener>>();

	private ShieldStateManager() {
	}
	public static ShieldStateManager getInstance() {
		return instance;
	}
	public void addListener(ShieldStateListener listener) {
		ListenerUtils.addListener(this.listeners, listener);
	}
	public void notifyShieldChanged(final TeacherOfflineNotice state) {
		// The notice is captured by the anonymous Notifier, which ListenerUtils calls for the
		// listeners it resolves.
		ListenerUtils.notifyListeners(this.listeners, new ListenerUtils.Notifier<ShieldStateListener>() {
			@Override
			public void call(ShieldStateListener listener) {
				listener.onShieldChanged(state);
			}
		});
	}
	public interface ShieldStateListener {
		void onShieldChanged(TeacherOfflineNotice shieldState);
	}

	@Override
	public void reset() {

	}
}
