/*
 * Implemented by types that hand out a Description from prescript().
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Description

interface PrescriptWrapper {
    fun prescript(): Description
}
