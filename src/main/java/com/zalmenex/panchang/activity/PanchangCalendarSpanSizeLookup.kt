/*
 * Sets grid span sizes from the activity's additionalItems count: each item gets span 1, except
 * that with an odd count the last item gets span 2. For 5 items, position 4 gives pos 5, which is
 * greater than 4, so its span is 2.
 */
package com.zalmenex.panchang.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.zalmenex.panchang.logging.L

class PanchangCalendarSpanSizeLookup(private val activity: PanchangCalendarActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val itemCount = activity.additionalItems.length()
        val stackCount = itemCount / 2
        L.m("pos", position.toString())
        val pos = position + 1
        // With an odd item count, the last item fills both columns
        return if (stackCount * 2 < pos && pos % 2 == 1 && pos == itemCount) {
            2
        } else {
            1
        }
    }
}
