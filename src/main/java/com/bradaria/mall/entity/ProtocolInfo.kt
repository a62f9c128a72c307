/*
 * Wraps a single nullable ProtocolRuleSet, so callers must null-check ruleSet before using it.
 */
package com.bradaria.mall.entity

class ProtocolInfo {
    val ruleSet //协议详细信息
            : ProtocolRuleSet? = null
}
