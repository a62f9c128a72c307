/*
 * Describes one gift record, including order-detail id, delivery company and number, address,
 * package and status, built from JSON or carried as an Android Parcel. parseList walks a JSONArray
 * and hands each element to parseObject, which fills a fresh entity through the setters one key at
 * a time. writeToParcel and the public Parcel constructor form a matched pair that must stay in
 * the same field order. No state is shared between calls; each parse creates new objects.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftEntity implements Parcelable {
	private int id;
	private int ordDetailId;
	private String sendDeliveryCompany;
	private String serialNo;
	private String fullAddress;
	private String packageName;

	private String status;
	private String statusName;
	private String giftName;
	private String sendDeliveryNumber;

	public MyGiftEntity() {
	}


	public void setId(int id) {
		this.id = id;
	}

	public void setOrdDetailId(int ordDetailId) {
		this.ordDetailId = ordDetailId;
	}

	public int getOrdDetailId() {
		return ordDetailId;
	}

	public void setSendDeliveryCompany(String sendDeliveryCompany) {
		this.sendDeliveryCompany = sendDeliveryCompany;
	}

	public String getSendDeliveryCompany() {
		return sendDeliveryCompany;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	@Override
	public String toString() {
		return "MyGiftEntity{" +
				"id=" + id +
				", ordDetailId=" + ordDetailId +
				", sendDeliveryCompany='" + sendDeliveryCompany + '\'' +
				", serialNo='" + serialNo + '\'' +
				", fullAddress='" + fullAddress + '\'' +
				", packageName='" + packageName + '\'' +
				", status='" + status + '\'' +
				", statusName='" + statusName + '\'' +
				", giftName='" + giftName + '\'' +
				", sendDeliveryNumber='" + sendDeliveryNumber + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes two ints, then eight strings, in declaration order; any new field must be added at
	 * the same position here and in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.ordDetailId);
		dest.writeString(this.sendDeliveryCompany);
		dest.writeString(this.serialNo);
		dest.writeString(this.fullAddress);
		dest.writeString(this.packageName);
		dest.writeString(this.status);
		dest.writeString(this.statusName);
		dest.writeString(this.giftName);
		dest.writeString(this.sendDeliveryNumber);
	}

	/**
	 * Mirrors writeToParcel read for read; a mismatch in order shifts every later string into the
	 * wrong field rather than failing.
	 */
	public MyGiftEntity(Parcel in) {
		this.id = in.readInt();
		this.ordDetailId = in.readInt();
		this.sendDeliveryCompany = in.readString();
		this.serialNo = in.readString();
		this.fullAddress = in.readString();
		this.packageName = in.readString();
		this.status = in.readString();
		this.statusName = in.readString();
		this.giftName = in.readString();
		this.sendDeliveryNumber = in.readString();
	}

	/**
	 * Android calls this to unmarshal entries, delegating each one to the Parcel constructor.
	 */
	public static final Creator<MyGiftEntity> CREATOR = new Creator<MyGiftEntity>() {
		@Override
		public MyGiftEntity createFromParcel(Parcel source) {
			return new MyGiftEntity(source);
		}

		@Override
		public MyGiftEntity[] newArray(int size) {
			return new MyGiftEntity[size];
		}
	};

	public String getFullAddress() {
		return fullAddress;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setSendDeliveryNumber(String sendDeliveryNumber) {
		this.sendDeliveryNumber = sendDeliveryNumber;
	}

	public String getSendDeliveryNumber() {
		return sendDeliveryNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	/**
	 * Never returns null: a null or empty array gives an empty list. If an element is not a JSON
	 * object, getJSONObject throws, the stack trace is printed and the loop stops, so the entries
	 * parsed so far are returned. For example, [obj, "x", obj] yields a list of one entry.
	 */
	public static List<MyGiftEntity> parseList(JSONArray jsonArray) {
		List<MyGiftEntity> objList = new ArrayList<MyGiftEntity>();
		if (jsonArray == null || jsonArray.length() == 0) {
			return objList;
		}
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				// parseObject swallows its own errors, so only getJSONObject can end the loop
				// early.
				MyGiftEntity obj = parseObject(jsonArray.getJSONObject(i));
				objList.add(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objList;
	}

	// Each field is read on its own; a missing or mistyped key leaves that field at its default.
	private static MyGiftEntity parseObject(JSONObject jsonObject) {
		MyGiftEntity obj = new MyGiftEntity();
		// A null argument gives an entity with ids 0 and all strings null.
		if (jsonObject == null) {
			return obj;
		}
		try {
			// Each key gets its own try so that one missing or mistyped key, such as a non-numeric
			// id, leaves only that field at its default.
			obj.setId(jsonObject.getInt("id"));
		} catch (Exception e) {
		}
		try {
			obj.setOrdDetailId(jsonObject.getInt("ordDetailId"));
		} catch (Exception e) {
		}
		try {
			obj.setSendDeliveryCompany(jsonObject.getString("sendDeliveryCompany"));
		} catch (Exception e) {
		}
		try {
			obj.setSerialNo(jsonObject.getString("serialNo"));
		} catch (Exception e) {
		}
		try {
			obj.setFullAddress(jsonObject.getString("fullAddress"));
		} catch (Exception e) {
		}
		try {
			obj.setPackageName(jsonObject.getString("packageName"));
		} catch (Exception e) {
		}
		try {
			obj.setStatus(jsonObject.getString("status"));
		} catch (Exception e) {
		}
		try {
			obj.setStatusName(jsonObject.getString("statusName"));
		} catch (Exception e) {
		}
		try {
			obj.setGiftName(jsonObject.getString("giftName"));
		} catch (Exception e) {
		}
		try {
			obj.setSendDeliveryNumber(jsonObject.getString("sendDeliveryNumber"));
		} catch (Exception e) {
		}


		// The entity is returned even when every key failed, so callers cannot tell an empty JSON
		// object from a full one.
		return obj;
	}
}
