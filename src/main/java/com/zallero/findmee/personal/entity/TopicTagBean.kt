/*
 * Carries a selectable topic tag through a Parcel. Id, selection and title are written and read
 * back in the same order.
 */
package com.zallero.findmee.personal.entity

import android.os.Parcel
import android.os.Parcelable

data class TopicTagBean(
    val id: String,
    var isSelect: Boolean,
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean is stored as 1 or 0; any nonzero int reads back as true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<TopicTagBean> {
        override fun createFromParcel(`in`: Parcel): TopicTagBean {
            return TopicTagBean(
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TopicTagBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicTagBean> = Creator()
    }
}
