package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Millis of 00:00:00.000 of this calendar's day (the calendar itself is left unchanged). */
fun Calendar.startOfDayMillis(): Long {
    val day = clone() as Calendar
    day.set(Calendar.HOUR_OF_DAY, 0)
    day.set(Calendar.MINUTE, 0)
    day.set(Calendar.SECOND, 0)
    day.set(Calendar.MILLISECOND, 0)
    return day.timeInMillis
}

fun Calendar.toDayMillis(): Long = startOfDayMillis()

fun Calendar.getDayStartMillis(): Long = startOfDayMillis()

fun Calendar.toStartTime(): Long = startOfDayMillis()

fun Calendar.hourOfDay(): Int = get(Calendar.HOUR_OF_DAY)

/** The day as yyyy-MM-dd. */
fun Calendar.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)

/** Date and time as yyyy-MM-dd HH:mm:ss. */
fun formatTime(calendar: Calendar): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.time)

/** The locale's name of the calendar's day of the week. */
fun weekDayText(calendar: Calendar): String =
    SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.time)
