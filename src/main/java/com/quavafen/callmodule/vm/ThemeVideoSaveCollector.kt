/*
 * Saves the downloaded theme for each chosen contact. Each contact gets its own copy of the
 * current theme, tagged with that contact's phone number, and the copy replaces any theme already
 * stored for that number. With no contacts, the theme is applied as the default instead. A
 * non-null file always ends with true on the set-theme LiveData, and null ends with false.
 */
package com.quavafen.callmodule.vm

import android.os.Parcel
import android.os.Parcelable

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_

import io.objectbox.query.QueryBuilder

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class ThemeVideoSaveCollector(private val model: ThemeShowViewModel) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file !== null) {
            if (model.getContacts().isNotEmpty()) {
                for (contact in model.getContacts()) {
                    // deep copy of the current theme through a Parcel
                    val theme = model.currentTheme
                    val parcel = Parcel.obtain()
                    val parcelable: Parcelable? = try {
                        parcel.writeParcelable(theme, 0)
                        parcel.setDataPosition(0)
                        parcel.readParcelable<Parcelable>(theme.javaClass.classLoader)
                    } finally {
                        parcel.recycle()
                    }
                    // A copy that reads back as null is skipped before anything is removed, so
                    // that contact keeps its earlier row.
                    val copy = parcelable as ThemeData? ?: continue
                    copy.phoneNumber = contact.phoneNum
                    copy.isImageDownloadSuccess = true
                    // Rows for this number are removed before the put, with case ignored, so each
                    // number is left with one theme row.
                    ThemeDao.themeDataBox
                        .query().equal(ThemeData_.phoneNumber,
                        copy.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove()
                    copy.isTheme = true
                    ThemeDao.put(copy)
                }
            } else {
                model.applyCurrentTheme()
            }
            model.getSetThemeLiveData().postValue(true)
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
    }

}
