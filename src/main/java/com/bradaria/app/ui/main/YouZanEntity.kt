/*
 * Holds shop login data (state, access token, cookie key and value, page url) and makes it
 * Parcelable so it can travel in an Intent. The parcel constructor reads the five strings in the
 * same order that writeToParcel writes them.
 */
package com.bradaria.app.ui.main

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class YouZanEntity(val state:String?, val access_token:String?, val cookie_key:String?, val cookie_value:String?, val url:String?):BaseEntity, Parcelable {

    /**
     * The read order must match writeToParcel; reordering either side would shift values into the
     * wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state)
        dest.writeString(access_token)
        dest.writeString(cookie_key)
        dest.writeString(cookie_value)
        dest.writeString(url)
    }

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<YouZanEntity> = object : Parcelable.Creator<YouZanEntity> {
            override fun createFromParcel(source: Parcel): YouZanEntity {
                return YouZanEntity(source)
            }
            override fun newArray(size: Int): Array<YouZanEntity?> = arrayOfNulls(size)
        }
    }
}
