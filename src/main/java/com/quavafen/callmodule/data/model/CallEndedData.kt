package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the call-ended card shows: the other party's number. */
@Parcelize
data class CallEndedData(val phoneNumber: String) : Parcelable
