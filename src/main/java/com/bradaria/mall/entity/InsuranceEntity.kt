/*
 * Observable model with no fields of its own; it only inherits BaseObservable's listener handling.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable

class InsuranceEntity : BaseObservable()
