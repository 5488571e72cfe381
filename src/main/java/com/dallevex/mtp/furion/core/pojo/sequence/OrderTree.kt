/*
 * Holds an optional list of SequenceDependency entries, null until assigned.
 */
package com.dallevex.mtp.furion.core.pojo.sequence

class OrderTree {
    var sequenceDependency: List<SequenceDependency>? = null
}
