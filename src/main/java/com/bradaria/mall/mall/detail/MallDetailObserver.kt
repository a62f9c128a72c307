/*
 * An empty interface; implementers gain no members or required methods from it.
 */
package com.bradaria.mall.mall.detail

interface MallDetailObserver
