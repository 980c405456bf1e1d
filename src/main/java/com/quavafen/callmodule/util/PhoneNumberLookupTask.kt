/*
 * Looks up where a phone number is registered and what type it is, using a little-endian binary
 * file read from the app's assets. The file's second int gives the offset of an index area.
 * Records before that offset are zero-terminated UTF-8 strings, and the index is a sorted list of
 * 9-byte entries searched by binary search. The info fields are filled in place only on an exact
 * match. The callback is called once in every case: after the search, or from the catch block if
 * anything throws.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.PhoneNumberCallback
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class PhoneNumberLookupTask(
        private val context: Context,
        private val phoneNumber: String,
        private val callback: PhoneNumberCallback<PhoneNumberInfo>,
        private val info: PhoneNumberInfo
) : Runnable {

    override fun run() {
        try {
            // The type byte from an index entry is the index into this array, so 0 maps to null. A
            // byte above 6 throws after the other fields are set, and the catch still passes info
            // on.
            val phoneTypes = arrayOf(
                null,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            val inputStream = context.assets.open(StringDecoder.decode(""))
            // available() only sets the starting capacity, and the loop reads until end of stream.
            val outputStream = ByteArrayOutputStream(inputStream.available())
            val buffer = ByteArray(1024)
            var length: Int

            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }

            val bytes = outputStream.toByteArray()
            val byteBuffer = ByteBuffer.wrap(bytes)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // 跳过文件头的第一个整数
            byteBuffer.int
            val secondInt = byteBuffer.int

            var low = 0
            // This is the number of 9-byte index entries. For example, with 1000 bytes and an
            // index at 100, (1000 - 100) / 9 gives 100.
            var high = (bytes.size - secondInt) / 9
            // For example, "138 0013 8000" becomes 1380013. A number with fewer than seven
            // characters throws here and goes to the catch.
            val phoneInt = phoneNumber.replace(" ", "").substring(0, 7).toInt()

            // 索引区每条记录9字节：号段(4) + 记录偏移(4) + 类型(1)，按号段二分查找
            while (low <= high) {
                val middle = (low + high) shr 1
                val cursor = secondInt + middle * 9
                // middle can equal high, which is one past the last entry, so this check stops
                // reads past the end of the buffer.
                if (cursor >= bytes.size) break

                byteBuffer.position(cursor)
                val number = byteBuffer.int
                when {
                    number > phoneInt -> high = middle - 1
                    number < phoneInt -> low = middle + 1
                    else -> {
                        val recordOffset = byteBuffer.int
                        val type = byteBuffer.get()
                        // 记录以0结尾，只在索引区之前查找
                        val recordEnd = (recordOffset until secondInt).firstOrNull { bytes[it].toInt() == 0 }
                        val record = String(bytes, recordOffset, if (recordEnd != null) recordEnd - recordOffset else -1, StandardCharsets.UTF_8)
                        // At least four parts are expected, in the order province, city, zip code,
                        // area code. Fewer parts throw and go to the catch.
                        val parts = record.split(StringDecoder.decode("").toRegex()).toTypedArray()
                        info.phoneNumber = phoneNumber
                        info.province = parts[0]
                        info.city = parts[1]
                        info.zipCode = parts[2]
                        info.areaCode = parts[3]
                        info.phoneType = phoneTypes[type.toInt()]
                        break
                    }
                }
            }
            callback.accept(info)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.accept(info)
        }
    }
}
