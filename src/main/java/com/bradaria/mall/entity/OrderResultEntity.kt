/*
 * Result of creating an order that can be passed as a Parcelable. Only paid, orderStatus and
 * payTime are public; the other fields are private and only move through the parcel. Both
 * directions use the same order: orderNo, paid, orderStatus, payTime, receiver, phone, message,
 * count, totalPrice, note. Strings read as null become "".
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Title: OrderResultEntity
 * Description: 生成订单返回详情
 */
class OrderResultEntity() : Parcelable {

    /**
     * 订单编号
     */
    private var orderNo: String = ""

    /**
     * 是否已经支付
     */
    var paid: Boolean = false

    /**
     * 订单状态
     * */
    var orderStatus: String = ""

    /**
     * 支付时间 yyyy.MM.dd HH:mm
     * */
    var payTime: String = ""

    /**
     * 收货人
     */
    private var receiver: String = ""

    /**
     * 收货人手机号
     */
    private var phone: String = ""

    /**
     * 留言信息
     */
    private var message: String = ""

    /**
     * 备注信息
     */
    private var note: String = ""

    /**
     * 购买数量
     */
    private var count = 0

    /**
     * 购买总额
     */
    private var totalPrice: Double? = 0.0

    constructor(parcel: Parcel) : this() {
        orderNo = parcel.readString() ?: ""
        // paid travels as one byte; writeToParcel writes 1 or 0, and any non-zero byte reads as
        // true.
        paid = parcel.readByte() != 0.toByte()
        orderStatus = parcel.readString()?:""
        payTime = parcel.readString()?:""
        receiver = parcel.readString() ?: ""
        phone = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        count = parcel.readInt()
        // totalPrice is nullable but travels as a plain double. writeToParcel sends 0.0 for null,
        // so a null total comes back as 0.0.
        totalPrice = parcel.readDouble()
        note = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeByte(if (paid) 1 else 0)
        parcel.writeString(orderStatus)
        parcel.writeString(payTime)
        parcel.writeString(receiver)
        parcel.writeString(phone)
        parcel.writeString(message)
        parcel.writeInt(count)
        parcel.writeDouble(totalPrice ?: 0.0)
        parcel.writeString(note)
    }

    override fun describeContents(): Int = 0


    /**
     * Because the companion is named CREATOR, it becomes the static CREATOR field that Parcelable
     * looks for.
     */
    companion object CREATOR : Parcelable.Creator<OrderResultEntity> {

        override fun createFromParcel(parcel: Parcel): OrderResultEntity {
            return OrderResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderResultEntity?> {
            return arrayOfNulls(size)
        }

    }

}
