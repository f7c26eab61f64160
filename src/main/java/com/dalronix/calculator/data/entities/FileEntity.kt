/*
 * FileEntity stores one file as a Room row: title, extension, length and two paths, plus a
 * selection flag, and can be passed between components in a Parcel. The Parcel constructor reads
 * exactly what writeToParcel writes, in this order: int, two strings, long, two strings, int.
 * Adding a field means changing both in step.
 */
package com.dalronix.calculator.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FileEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var title: String = "",
    var extension: String = "",
    var length: Long = 0,
    var originalPath: String = "",
    var secretPath: String = "",
    var isSelected:Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FileEntity>{
        override fun createFromParcel(parcel: Parcel): FileEntity {
            return FileEntity(parcel)
        }

        override fun newArray(size: Int): Array<FileEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string throws at !!, and isSelected is true for any nonzero int.
     */
    private constructor(p: Parcel) : this(p.readInt()
        , p.readString()!!, p.readString()!!
        , p.readLong(), p.readString()!!, p.readString()!!
        , 0 != p.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(title)
        p.writeString(extension)
        // This is written as a long to match readLong; writing an int here would shift every later
        // read.
        p.writeLong(length)
        p.writeString(originalPath)
        p.writeString(secretPath)
        p.writeInt(if (isSelected) 1 else 0)
    }


}
