/*
 * ContactEntity is a Room row for a contact's display name and phone that can also be passed
 * through a Parcel. isSelected is saved as a column along with the other fields.
 */
package com.dalronix.calculator.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var displayName:String = "",
    var phone: String = "",
    var isSelected:Boolean = false
) :Parcelable {

    companion object CREATOR : Parcelable.Creator<ContactEntity>{
        override fun createFromParcel(parcel: Parcel): ContactEntity {
            return ContactEntity(parcel)
        }

        override fun newArray(size: Int): Array<ContactEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must match writeToParcel; any nonzero int reads as true.
     */
    private constructor(p: Parcel) : this(p.readInt()
        , p.readString()!!, p.readString()!!
        , 0 != p.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(displayName)
        p.writeString(phone)
        // The flag is written as an int, so true writes 1 and the Parcel constructor reads it back
        // as true.
        p.writeInt(if (isSelected) 1 else 0)
    }
}
