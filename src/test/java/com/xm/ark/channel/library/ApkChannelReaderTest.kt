/*
 * Tests ApkChannelReader by building a small APK on the fly and pointing the application's
 * sourceDir at it. apkWithChannel writes a one-entry zip and finds its end-of-central-directory
 * record. Given JSON, it splices an APK signing block holding one ID-value pair in front of the
 * central directory, then patches the stored directory offset so the zip stays readable. The test
 * restores sourceDir in finally, so a failed assertion cannot leave it pointing at a temporary
 * file.
 */
package com.xm.ark.channel.library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ApkChannelReaderTest {

    /** An APK whose signing block carries the Walle channel pair (id 0x71777777, JSON). */
    private fun apkWithChannel(json: String?): File {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write(ByteArray(8)); it.closeEntry() }
        val bytes = zip.toByteArray()
        // The end-of-central-directory record is at least 22 bytes and ends the file. The scan
        // therefore starts 22 bytes from the end and walks back until it finds the record's
        // 0x06054b50 signature.
        val eocd = (bytes.size - 22 downTo 0).first {
            ByteBuffer.wrap(bytes, it, 4).order(ByteOrder.LITTLE_ENDIAN).int == 0x06054b50
        }
        // Offset 16 inside that record holds the central directory's start offset, a 4-byte
        // little-endian value.
        val cdOffset = ByteBuffer.wrap(bytes, eocd + 16, 4).order(ByteOrder.LITTLE_ENDIAN).int
        // With null JSON the plain zip is written unchanged, so there is no signing block and
        // hence no channel.
        if (json == null) return File.createTempFile("plain", ".apk").apply { writeBytes(bytes) }

        val value = json.toByteArray()
        // One pair is an 8-byte length covering the 4-byte ID plus the value, then the ID, then
        // the value. For example, a 10-byte value gives a length of 14 and 22 bytes in all.
        val pairs = ByteBuffer.allocate(12 + value.size).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(4L + value.size).putInt(0x71777777).put(value).array()
        // The size field counts the pairs, the trailing 8-byte size and the 16-byte magic, but not
        // the leading size field itself. That is why the buffer adds 8. With 22 bytes of pairs,
        // blockSize is 46 and the buffer holds 54 bytes.
        val blockSize = pairs.size + 8L + 16
        val block = ByteBuffer.allocate((blockSize + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(blockSize).put(pairs).putLong(blockSize).put("APK Sig Block 42".toByteArray()).array()
        // The block sits directly before the central directory, so its trailing size and magic end
        // exactly where the directory begins.
        val out = bytes.copyOfRange(0, cdOffset) + block + bytes.copyOfRange(cdOffset, bytes.size)
        // Inserting the block moves both the central directory and the end record by block.size
        // bytes. The record's offset field, now at eocd + block.size + 16, is rewritten to the
        // shifted directory start; without this the zip would point into the block.
        ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN).putInt(eocd + block.size + 16, cdOffset + block.size)
        return File.createTempFile("walle", ".apk").apply { writeBytes(out) }
    }

    /** The channel and other values come from the APK's signing block; an APK without one has no channel. */
    @Test
    fun channelIsReadFromTheSigningBlock() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        val original = info.sourceDir
        try {
            info.sourceDir = apkWithChannel("{\"channel\":\"10086\",\"tag\":\"vivo\"}").path
            val app = RuntimeEnvironment.getApplication()
            assertEquals("10086", ApkChannelReader.getChannel(app))
            assertEquals("vivo", ApkChannelReader.getChannelValue(app, "tag"))

            // The same application now gets an APK with no signing block. Both lookups must return
            // null, so a channel kept from the first file would fail here.
            info.sourceDir = apkWithChannel(null).path
            assertNull(ApkChannelReader.getChannel(app))
            assertNull(ApkChannelReader.getChannelValue(app, "tag"))
        } finally {
            info.sourceDir = original
        }
    }
}
