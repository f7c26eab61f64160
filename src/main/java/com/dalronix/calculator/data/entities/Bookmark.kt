/*
 * Bookmark is both a Room row and a Parcelable, so it can be passed between Android components.
 * writeToParcel and the private Parcel constructor must keep the same field order: id, name, url,
 * iconPath.
 */
package com.dalronix.calculator.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Bookmark(
    @PrimaryKey(autoGenerate = true)
    var id: Int=0,
    var name:String="",
    val url:String="",
    var iconPath:String = ""
) : Parcelable  {

    companion object CREATOR : Parcelable.Creator<Bookmark>{
        override fun createFromParcel(parcel: Parcel): Bookmark {
            return Bookmark(parcel)
        }

        override fun newArray(size: Int): Array<Bookmark?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if a string comes back
     * null.
     */
    private constructor(p: Parcel) : this(p.readInt(), p.readString()!!,
        p.readString()!!, p.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(name)
        p.writeString(url)
        p.writeString(iconPath)
    }

}
