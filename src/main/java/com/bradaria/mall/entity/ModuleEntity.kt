/*
 * Immutable data class pairing a module id and name with its course count.
 */
package com.bradaria.mall.entity

data class ModuleEntity(
        val moduleId: Int = 0,
        val moduleName: String? = null,
        val courseNum: Int = 0
)
