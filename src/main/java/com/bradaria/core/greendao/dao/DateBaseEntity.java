/*
 * Holds one mutable Date value with a getter and a setter.
 */
package com.bradaria.core.greendao.dao;

import java.util.Date;

public  class DateBaseEntity {

   private Date date;

   public Date getDate() {
       return date;
   }

   public void setDate(Date date) {
       this.date = date;
   }
}
