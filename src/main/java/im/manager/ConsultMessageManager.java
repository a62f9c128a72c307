/*
 * Sends consult messages to the server and turns incoming ones into BaseConsultMsgModel objects
 * for registered receivers. For outgoing messages, sendConsultMsg checks the id and the content
 * and builds a ConsultMessage. It sends the message through ConnectionClient only while connected,
 * and the asynchronous ack decides whether the ConsultMessageListener gets onMessageAck or
 * onMessageError, with the model's status updated first. For incoming messages, onMessageReceived
 * copies the protobuf into a model, acks it through sendConsultAck, then fans it out via
 * notifyMessage. The weak receiver list is the only shared state, and it is read under its own
 * lock.
 */
package im.manager;

import android.text.TextUtils;

import com.chat.sdk.core.proto.ConsultMessage;
import com.chat.sdk.core.proto.ConsultMessageAck;
import com.chat.sdk.core.proto.ResultCode;
import com.chat.sdk.core.im.callback.ResponseCallback;
import com.chat.sdk.core.im.support.MsgIdGenerator;
import common.lib.android.base.utils.CollectionUtils;
import com.chat.sdk.core.util.ListenerUtils;
import com.chat.sdk.core.util.Logger;
import chat.model.BaseConsultMsgModel;
import chat.im.sdk.base.api.manager.ConnectionClient;
import com.google.protobuf.ByteString;
import lib.im.android.sdk.chat.receiver.ConsultMessageReceiver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConsultMessageManager extends BaseManager{
	/**
	 * Eagerly created single instance; with the constructor private, getInstance is the only way
	 * to reach it.
	 */
	private static final ConsultMessageManager instance = new ConsultMessageManager();
	private Logger logger = Logger.getLogger(ConsultMessageManager.class);

	private ConsultMessageManager(){
	}

	public interface ConsultMessageListener{
		void onMessageAck(BaseConsultMsgModel msgModel);

		void onMessageError(BaseConsultMsgModel msgModel,int errCode,String errMsg);
	}
	public static ConsultMessageManager getInstance(){
		return instance;
	}
	/**
	 * Receivers are held weakly, so a receiver referenced only here can be collected and is then
	 * skipped on notify.
	 */
	private final List<WeakReference<ConsultMessageReceiver>> listeners = new ArrayList<>();

	public void addListener(ConsultMessageReceiver receiver) {
		ListenerUtils.addListener(this.listeners, receiver);
	}
	public void notifyMessage(BaseConsultMsgModel msg) {
		// Checked before taking the lock, as a quick exit when nothing was ever registered.
		if(CollectionUtils.isEmpty(listeners)){
			return;
		}
		synchronized(listeners) {
			for(int i = 0; i < this.listeners.size(); i++) {
				WeakReference<ConsultMessageReceiver> weakListener = this.listeners.get(i);
				// Cleared references stay in the list; they are skipped here, not removed.
				ConsultMessageReceiver receiver = weakListener == null ? null : weakListener.get();
				if(receiver != null) {
					receiver.onReceiveConsultMsg(msg);
				}
			}
		}
	}

	/**发送咨询消息**/
	public void sendConsultMsg(final BaseConsultMsgModel msg, final ConsultMessageListener listener){
		// A null message returns silently, without calling the listener.
		if(msg == null)
			return;

		//检查消息Id的有效性
		if(!MsgIdGenerator.getInstance().isValid(msg.getMsgId())){
			logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg invalid msg id");

			if(listener != null){
				msg.setStatus(2);
				listener.onMessageError(msg, -2, "Invalid message Id");
			}
			return;
		}
		//检查消息体
		if(TextUtils.isEmpty(msg.getContent()) || msg.getContentBytes() == null){
			logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg content is empty");

			if(listener != null){
				msg.setStatus(2);
				listener.onMessageError(msg, -1, "Invalid empty message content");
			}
			return;
		}

		ConsultMessage.Builder builder = ConsultMessage.newBuilder();
		builder.setFromId(msg.getFromId());
		builder.setToId(msg.getToId());
		builder.setMsgId(msg.getMsgId());
		builder.setChanceId(msg.getChanceId());
		builder.setCreated(msg.getCreated());
		builder.setMsgType(msg.getMsgType());
		// copyFrom copies the array, so later changes to the model's bytes do not alter the built
		// message.
		builder.setContent(ByteString.copyFrom(msg.getContentBytes()));
		builder.setFromSource(msg.getFromSource());
		builder.setFromName(msg.getFromName());
		builder.setPortrait(msg.getPortrait());
		builder.setFromIdentity(msg.getFromIdentity());
		builder.setToIdentity(msg.getToIdentity());
		// These four fields are always sent as zero, whatever the model holds.
		builder.setVisitorId(0);
		builder.setCompanyId(0);
		builder.setUserRole(0);
		builder.setPublicAgentId(0);
		ConsultMessage imSkynetData = builder.build();

		// The message is built before the connection check; when disconnected a reconnect is
		// started but this method keeps no copy, so a retry means calling sendConsultMsg again.
		if(!ConnectionClient.getInstance().isConnected()){
			logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg server disconnected");
			ConnectionClient.getInstance().reconnect();
			if(listener != null){
				msg.setStatus(2);
				listener.onMessageError(msg, -4, "Server is down");
			}
			return;
		}
		ConnectionClient.getInstance().sendRequest(imSkynetData, 12, 2817, new ResponseCallback() {
			@Override
			public void onSuccess(Object obj) {
				try{
					// A parse IOException is only printed, so neither listener method runs and the
					// status stays as it was.
					ConsultMessageAck imSkynetDataAck = ConsultMessageAck.parseFrom((ByteString)obj);
					String log = "imSkynetDataAck.getResult() = " + imSkynetDataAck.getResult();
					// Results 0 and 5 both count as accepted; any other value is passed to
					// onMessageError as the error code.
					if(imSkynetDataAck.getResult() != 0
							&& imSkynetDataAck.getResult() != 5){
						if(listener != null){
							logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg#onSuccess msg ack error");
							msg.setStatus(2);
							listener.onMessageError(msg, imSkynetDataAck.getResult(), "Message Ack error!");
						}
						return ;
					}

					// An accepted result still fails without a positive server msg id; for example
					// result 5 with msgId 0 reports onMessageError with code 5.
					if(imSkynetDataAck.getMsgId() <= 0){
						if(listener != null){
							logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg#onSuccess msg ack error");
							msg.setStatus(2);
							listener.onMessageError(msg, imSkynetDataAck.getResult(), "Message Ack error!");
						}
						return ;
					}

					// On success the server's msg id and creation time overwrite the local ones,
					// so the id seen in onMessageAck can differ from the one passed in.
					msg.setStatus(3);
					msg.setMsgId(imSkynetDataAck.getMsgId());
					msg.setCreated(imSkynetDataAck.getCreated());
					// 更新消息Id
					if(listener != null){
						listener.onMessageAck(msg);
					}
				}catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed() {
				logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg#onFailed");
				// Unlike the checks before the send, the status is set here even when no listener
				// is given.
				msg.setStatus(2);
				if(listener != null)
					listener.onMessageError(msg, -1, "error unknown!");
			}

			@Override
			public void onTimeOut() {
				logger.info("IMConsultSdk#IMConsultMessageManager#sendConsultMsg#onTimeOut");
				msg.setStatus(2);
				if(listener != null)
					listener.onMessageError(msg,-3,"error send timeout!");
			}
		});
	}

	/**收到消息后发送确认包**/
	public void sendConsultAck(BaseConsultMsgModel msg){
		// No ack is sent for a null message or for one whose sender is the current user.
		if(msg == null || msg.getFromId() == UserInfoManager.getInstance().getUserId()){
			return;
		}
		ConsultMessageAck.Builder builder = ConsultMessageAck.newBuilder();
		// Ids are copied as received, not swapped, and the result is always RESP_OK.
		builder.setToId(msg.getToId());
		builder.setFromId(msg.getFromId());
		builder.setMsgId(msg.getMsgId());
		builder.setChanceId(msg.getChanceId());
		builder.setCreated(msg.getCreated());
		builder.setResult(ResultCode.RESP_OK.getNumber());
		builder.setCompanyId(0);
		builder.setUserRole(0);
		builder.setVisitorId(0);
		ConsultMessageAck imSkynetDataAck = builder.build();
		// Sent with send rather than sendRequest, so no response is awaited.
		ConnectionClient.getInstance().send(imSkynetDataAck, 12, 2818);
	}

	/**收到咨询消息**/
	public void onMessageReceived(ConsultMessage imConsultMsg){
		if(imConsultMsg == null){
			return;
		}
		BaseConsultMsgModel msg = new BaseConsultMsgModel();
		msg.setFromId(imConsultMsg.getFromId());
		msg.setToId(imConsultMsg.getToId());
		msg.setMsgId(imConsultMsg.getMsgId());
		msg.setChanceId(imConsultMsg.getChanceId());
		msg.setCreated(imConsultMsg.getCreated());
		msg.setMsgType(imConsultMsg.getMsgType());
		msg.setContent(imConsultMsg.getContent().toStringUtf8());
		// Display type is filled from the message type, and status 3 marks a received message the
		// same way an acknowledged outgoing one is marked.
		msg.setDisplayType(imConsultMsg.getMsgType());
		msg.setCommunityIdentity(imConsultMsg.getCommunityIdentity().getValue());
		msg.setFromSource(imConsultMsg.getFromSource());
		msg.setFromName(imConsultMsg.getFromName());
		msg.setFromAppUserId(imConsultMsg.getFromAppUserId());
		msg.setFromIdentity(imConsultMsg.getFromIdentity());
		msg.setToIdentity(imConsultMsg.getToIdentity());
		msg.setResult(imConsultMsg.getResult());
		msg.setStatus(3);
		msg.setConsultId(0);
		msg.setService(0);

		String log1 = "原始消息 = " + msg.toString();
		String log2 = "content = " + msg.getContent();
		String log3 = "chanceid = " + msg.getChanceId();
		String log4 = "fromid = " + msg.getFromId();
		String log5 = "toid = " + msg.getToId();
		// The ack goes out before receivers are notified, so it is sent even when no receiver is
		// registered.
		sendConsultAck(msg);
		notifyMessage(msg);
	}

	@Override
	public void reset() {
	}

}
