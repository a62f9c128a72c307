/*
 * Holds the ProtocolRuleProvince list, initialised to an empty ArrayList rather than null.
 */
package com.bradaria.mall.entity

class ProtocolRuleSet {
    val provinceList //省份列表
            : ArrayList<ProtocolRuleProvince> = ArrayList()
}
