package com.dalronix.calculator.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Image(
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var originalPath: String = "",
    var secretPath: String = "",
    var orientation: Float = 0.0f,
    var isSelected: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeInt(id)
        writeParcel.writeString(originalPath)
        writeParcel.writeString(secretPath)
        writeParcel.writeFloat(orientation)
        writeParcel.writeInt((if (isSelected) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads must follow the exact order of writeToParcel; isSelected comes back true for
            // any nonzero int, and writeToParcel writes it as 1 or 0.
            return Image(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
