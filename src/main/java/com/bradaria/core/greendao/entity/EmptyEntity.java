/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.bradaria.core.greendao.entity;

public class EmptyEntity {
}
