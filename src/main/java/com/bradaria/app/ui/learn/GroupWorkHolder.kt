/*
 * Holder that passes null to the LearnTaskBaseHolder constructor and adds no members.
 */
package com.bradaria.app.ui.learn

class GroupWorkHolder protected constructor() : LearnTaskBaseHolder<Any>(null) {
}
