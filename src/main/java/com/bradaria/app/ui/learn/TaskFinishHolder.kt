/*
 * Empty holder type whose protected constructor passes null to LearnTaskBaseHolder.
 */
package com.bradaria.app.ui.learn

class TaskFinishHolder protected constructor() : LearnTaskBaseHolder<Any>(null) {

}
