/*
 * Collects a Description from each of seven Init helpers by calling prescript() on a fresh
 * instance and keeping the results in a public list.
 */
package com.dallevex.mtp.furiongen

import com.example.kotlinfurion.init.InitApmMonitor
import com.example.kotlinfurion.init.InitApmStatistic
import com.example.kotlinfurion.init.InitDynamic
import com.example.kotlinfurion.init.InitFeedBack
import com.example.kotlinfurion.init.InitLogger
import com.example.kotlinfurion.init.InitNS
import com.example.kotlinfurion.init.InitUDB
import com.dallevex.mtp.furiondsl.core.Description

class DescriptionHelper {
    val descriptions = ArrayList<Description>()
    /**
     * Entries are appended in the fixed order below, starting with the logger. Calling this again
     * appends a second full set, because nothing clears the list first.
     */
    fun appendDescription() {
        descriptions.add(InitLogger().prescript())
        descriptions.add(InitApmStatistic().prescript())
        descriptions.add(InitFeedBack().prescript())
        descriptions.add(InitNS().prescript())
        descriptions.add(InitDynamic().prescript())
        descriptions.add(InitApmMonitor().prescript())
        descriptions.add(InitUDB().prescript())
    }
}
