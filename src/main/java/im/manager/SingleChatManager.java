/*
 * Handles pushed user forbidden-state changes and three request round trips for forbidden and
 * shield state. Pushes enter through dispatchUserForbidden and reach weakly held
 * UserForbiddenListener instances in notifyUserForbidden, which prunes collected ones under the
 * list lock. getUserForbiddenState, setShieldUserState and getUserShieldState share one pattern.
 * When disconnected they start a reconnect and fail at once with ERR_UNKNOWN. Otherwise they build
 * a request, send it through ConnectionClient, and map a parsed result of 0 to onSuccess with a
 * model, any other result to onError with that code, and transport failures or timeouts to
 * ERR_UNKNOWN.
 */
package im.manager;

import chat.model.IdPairModel;
import chat.model.ResultModel;
import chat.model.UserShieldStateModel;
import com.chat.sdk.core.im.callback.ErrorCallback;
import com.chat.sdk.core.im.callback.ResponseCallback;
import com.chat.sdk.core.common.ErrorCode;
import com.chat.sdk.core.proto.IdPairRequest;
import com.chat.sdk.core.proto.IdPairSource;
import com.chat.sdk.core.proto.SetShieldRequest;
import com.chat.sdk.core.proto.SetShieldResponse;
import com.chat.sdk.core.proto.UserForbiddenRequest;
import com.chat.sdk.core.proto.UserShieldRequest;
import com.chat.sdk.core.proto.UserShieldState;
import common.lib.android.base.utils.CollectionUtils;
import com.chat.sdk.core.util.ListenerUtils;
import com.chat.sdk.core.util.Logger;
import chat.im.sdk.base.api.manager.ConnectionClient;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SingleChatManager extends BaseManager{
	private Logger logger = Logger.getLogger(SingleChatManager.class);
	/**
	 * Eagerly created single instance; the constructor is private.
	 */
	private static final SingleChatManager instance = new SingleChatManager();

	private SingleChatManager(){
	}
	
	public static SingleChatManager getInstance(){
		return instance;
	}
	
	/**
	 * Does nothing, so there is no setup to perform before calling the other methods.
	 */
	public void init(){	
	}
	
	@Override
	public void reset() {
	}
	
	// 用户禁言状态监听器
	private final List<WeakReference<UserForbiddenListener>> listeners = new ArrayList<WeakReference<UserForbiddenListener>>();
	
	// 用户禁言状态监听器
	public interface UserForbiddenListener {
		public void onUserForbidden(IdPairSource idPair);
	}
	
	public void dispatchUserForbidden(IdPairSource idPairSource){
		// Null pushes are dropped here; notifyUserForbidden repeats the check for direct callers.
		if(idPairSource == null)
			return;
		
		notifyUserForbidden(idPairSource);
	}
	
	
	public void addListener(UserForbiddenListener listener) {
        ListenerUtils.addListener(this.listeners, listener);
    }
	
	public void notifyUserForbidden(IdPairSource idPairSource) {
        // Read before taking the lock as a quick exit when nothing is registered.
        if(CollectionUtils.isEmpty(listeners) || idPairSource==null){
            return;
        }
        logger.info("#IMSdk#IMSingleChatManager#notifyUserForbidden, userId:"+idPairSource.getUserId()+", state:"+idPairSource.getState());
        synchronized(listeners) {
            for(int i = 0; i < this.listeners.size(); i++) {
                WeakReference<UserForbiddenListener> weakListener = this.listeners.get(i);
                UserForbiddenListener listener = weakListener == null ? null : weakListener.get();
                if(listener != null) {
                    listener.onUserForbidden( idPairSource );
                } else {
                    // Removing shifts later entries down, so i steps back to revisit the same
                    // slot; with [A, cleared, B], index 1 is removed, i goes back to 0 and then
                    // forward to 1, which now holds B.
                    this.listeners.remove(i);
                    i--;
                }
            }
        }
    }
	
	/**
	 * 发送查看用户被禁言状态的请求
	 */
	public void getUserForbiddenState(final int keyId, final ErrorCallback callback){
		// When disconnected, a reconnect is started and the callback receives an error.
		if(!ConnectionClient.getInstance().isConnected()){
			ConnectionClient.getInstance().reconnect();
			logger.warn("#IMSdk#IMSingleChatManager#getUserForbiddenState, server disconnected");
			if(callback != null)
				callback.onError(ErrorCode.ERR_UNKNOWN, "获取用户禁言状态失败!");
			return;
		}
		// The key id is the only field of this request.
		UserForbiddenRequest.Builder builder = UserForbiddenRequest.newBuilder();
		builder.setKeyId(keyId);
		UserForbiddenRequest enter = builder.build();
		ConnectionClient.getInstance().sendRequest(enter, 7, 1859, new ResponseCallback() {
			@Override
			public void onSuccess(Object obj) {
				// With no callback the response is not parsed at all.
				if(callback == null)
					return;
				try {
					// The response is parsed as an IdPairRequest and wrapped in IdPairModel when
					// its result is 0.
					IdPairRequest request =IdPairRequest.parseFrom((ByteString)obj);
					if(request.getResult() == 0){ 
						callback.onSuccess(new IdPairModel(request));
					}else{
						logger.warn("#IMSdk#IMSingleChatManager#getUserForbiddenState#onSuccess, get user state failed!");
						callback.onError(request.getResult(), "获取用户禁言状态失败!");
					}						
				} catch (IOException e) {
					// A malformed response is only printed, so the callback gets neither onSuccess
					// nor onError.
					e.printStackTrace();
				}					
			}
			
			@Override
			public void onFailed() {
				logger.warn("#IMSdk#IMSingleChatManager#getUserForbiddenState#onFailed");
				if(callback != null)
					callback.onError(ErrorCode.ERR_UNKNOWN, "获取用户禁言状态失败!");
			}
			
			@Override
			public void onTimeOut() {
				logger.warn("#IMSdk#IMSingleChatManager#getUserForbiddenState#onTimeOut");
				// Timeouts report the same ERR_UNKNOWN code as other failures; only the message
				// text differs.
				if(callback != null)
					callback.onError(ErrorCode.ERR_UNKNOWN, "获取用户禁言状态超时！");
			}
		});
	}

	/**
	 * state is forwarded unchanged; this method does not check its value.
	 */
	public void setShieldUserState(final int keyId,final int userId, final int state, final ErrorCallback callback) {
		if (!ConnectionClient.getInstance().isConnected()) {
			ConnectionClient.getInstance().reconnect();
			logger.warn("#IMSdk#IMSingleChatManager#setShieldUserState, server disconnected");
			if (callback != null)
				callback.onError(ErrorCode.ERR_UNKNOWN, "拉黑用户失败！");
			return;
		}
		SetShieldRequest.Builder builder = SetShieldRequest.newBuilder();
		builder.setKeyId(keyId);
		builder.setUserId(userId);
		builder.setState(state);
		SetShieldRequest enter = builder.build();
		ConnectionClient.getInstance().sendRequest(enter,
				7,
				1866,
				new ResponseCallback() {
					@Override
					public void onSuccess(Object obj) {
						if (callback == null)
							return;
						try {
							SetShieldResponse response = SetShieldResponse.parseFrom((ByteString)obj);
							if (response.getResult() == 0) {
								// The success model carries only a true flag, so a caller wanting
								// the resulting state has to query it, for example with
								// getUserShieldState.
								callback.onSuccess(new ResultModel(true));
							} else {
								logger.warn("#IMSdk#IMSingleChatManager#setShieldUserState#onSuccess, get user state failed!");
								callback.onError(response.getResult(), "拉黑用户失败！");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed() {
						logger.warn("#IMSdk#IMSingleChatManager#setShieldUserState#onFailed");
						if (callback != null)
							callback.onError(ErrorCode.ERR_UNKNOWN,
									"拉黑用户失败！");
					}

					@Override
					public void onTimeOut() {
						logger.warn("#IMSdk#IMSingleChatManager#setShieldUserState#onTimeOut");
						if (callback != null)
							callback.onError(ErrorCode.ERR_UNKNOWN,
									"拉黑用户超时！");
					}
				});
	}

	/**
	 * Same connection check and callback mapping as setShieldUserState, but the response is parsed
	 * as a UserShieldState and wrapped in UserShieldStateModel.
	 */
	public void getUserShieldState(int keyId,int userId,final ErrorCallback callback) {
		if (!ConnectionClient.getInstance().isConnected()) {
			ConnectionClient.getInstance().reconnect();
			logger.warn("#IMSdk#IMSingleChatManager#getUserShieldState, server disconnected");
			if (callback != null)
				callback.onError(ErrorCode.ERR_UNKNOWN, "获取用户拉黑状态失败！");
			return;
		}
		UserShieldRequest.Builder builder = UserShieldRequest.newBuilder();
		builder.setKeyId(keyId);
		builder.setUserId(userId);
		UserShieldRequest enter = builder.build();
		ConnectionClient.getInstance().sendRequest(enter,
				7,
				1868,
				new ResponseCallback() {
					@Override
					public void onSuccess(Object obj) {
						if (callback == null)
							return;
						try {
							UserShieldState request = UserShieldState.parseFrom((ByteString)obj);
							if (request.getResult() == 0) {
								callback.onSuccess(new UserShieldStateModel(request));
							} else {
								logger.warn("#IMSdk#IMSingleChatManager#getUserShieldState#onSuccess, get user state failed!");
								callback.onError(request.getResult(), "获取用户拉黑状态失败！");
							}
						} catch (IOException e) {
							// As in the other requests, a parse failure leaves the callback
							// uncalled.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed() {
						logger.warn("#IMSdk#IMSingleChatManager#getUserShieldState#onFailed");
						if (callback != null)
							callback.onError(ErrorCode.ERR_UNKNOWN,
									"获取用户拉黑状态失败！");
					}

					@Override
					public void onTimeOut() {
						logger.warn("#IMSdk#IMSingleChatManager#getUserShieldState#onTimeOut");
						if (callback != null)
							callback.onError(ErrorCode.ERR_UNKNOWN,
									"获取用户拉黑状态超时！");
					}
				});
	}
}
