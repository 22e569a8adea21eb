/*
 * Immutable data classes mirror a nested notification record: the top level holds server time and
 * timezone strings and wraps a details record, whose items each carry times, an order value and
 * mantra entries. Every property has a default, so any level can be built with no arguments.
 */
package com.zalmenex.panchang.models

object Models {

    data class LocalNotificationModel(
        val SuccessFlag: String = "",
        val Details: DetailsModel = DetailsModel(),
        val ServerCurrentTime: String = "",
        val Timezone: String = "",
        val Tz: String = ""
    ) {
        data class DetailsModel(
            val SuccessFlag: String = "",
            val Items: List<Item> = emptyList()
        ) {
            /**
             * Start and end times stay as raw strings, and nothing here parses or checks them.
             */
            data class Item(
                val Title: String = "",
                val Type: String = "",
                val OrderObj: Int = 0,
                val StartTime: String = "",
                val EndTime: String = "",
                val Mantra: List<Mantras> = emptyList(),
            ) {
                data class Mantras(
                    val Title: String = "",
                    val Type: String = "",
                    val Name: String = "",
                    val Url: String = ""
                )
            }
        }
    }
}
