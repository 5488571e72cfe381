/*
 * Pairs a wrapper name with the names it depends on; both nullable.
 */
package com.dallevex.mtp.furion.core.pojo.sequence

class SequenceDependency {
    var wrapper: String? = null
    var dependentList: List<String>? = null
}
