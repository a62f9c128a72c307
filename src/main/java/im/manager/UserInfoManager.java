package im.manager;

import chat.im.sdk.base.api.manager.ImClient;

/**
 * The IM user of the current login.
 */
public class UserInfoManager extends BaseManager {
	private static final UserInfoManager instance = new UserInfoManager();

	private UserInfoManager() {
	}

	public static UserInfoManager getInstance() {
		return instance;
	}

	/**
	 * The IM id the SDK is logged in with, or 0 before the first login.
	 */
	public int getUserId() {
		return ImClient.getInstance().getLoginImId();
	}

	@Override
	public void reset() {
	}
}
