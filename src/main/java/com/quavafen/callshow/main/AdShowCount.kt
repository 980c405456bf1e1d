/*
 * Carries an Int todayCount and a Long lastTimed across Android Parcels. writeToParcel writes the
 * Int and then the Long, and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder

class AdShowCount(private val todayCount: Int, private val lastTimed: Long) : Parcelable {
    fun getTodayCount(): Int {
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        return todayCount
    }

    override fun describeContents(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // 0 means no special contents, such as file descriptors, are flagged.
        return 0
    }

  override fun toString(): String {
    // Appends todayCount, then lastTimed, then a closing parenthesis to the decoded prefix.
    return StringDecoder.decode("")+todayCount+""+lastTimed+')'
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The order must match createFromParcel, or the values are misread.
            writeInt(todayCount)
            writeLong(lastTimed)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            return AdShowCount(parcel.readInt(), parcel.readLong())
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<AdShowCount?> {
            return arrayOfNulls(size)
        }
    }
}
