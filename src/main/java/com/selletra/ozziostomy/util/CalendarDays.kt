package com.selletra.ozziostomy.util

import java.util.Calendar
import java.util.Date

/**
 * The same local time the given number of calendar days later (earlier when negative), so a day
 * that crosses a daylight-saving change is 23 or 25 hours long.
 */
fun Date.plusCalendarDays(days: Int): Date =
    Calendar.getInstance().apply { time = this@plusCalendarDays; add(Calendar.DATE, days) }.time
