package com.bradaria.mall.order.instalment

import com.bradaria.mall.order.instalment.entity.InstalMentEntity
import com.bradaria.mall.order.instalment.entity.isValid

// Valid entries first, then higher priority, then a fixed channel order.
internal object InstalmentPriorityComparator: Comparator<InstalMentEntity>{

    override fun compare(o1: InstalMentEntity, o2: InstalMentEntity): Int {

        // Valid entries sort before invalid ones regardless of priority.
        if(o1.isValid() != o2.isValid())
            return if(!o1.isValid()) 1 else -1

        if(o1.priority != o2.priority)
            // Higher priority comes first, and a null priority counts as 0. For example, 3 against
            // 1 gives a negative result.
            return  (o2.priority ?: 0f).compareTo(o1.priority ?: 0f)

        // At equal priority, the fixed channel order of the checks below applies, and unlisted
        // channels compare equal.
        if(o1.itemNo == "FM_SECOOCREDIT")
            return -1
        if(o2.itemNo == "FM_SECOOCREDIT")
            return 1

        if(o1.itemNo == "FM_JINRONG")
            return -1
        if(o2.itemNo  == "FM_JINRONG")
            return 1

        if(o1.itemNo  == "FM_RONG360")
            return -1
        if(o2.itemNo == "FM_RONG360")
            return 1

        if(o1.itemNo == "FM_BAIFUBAO")
            return -1
        if(o2.itemNo == "FM_BAIFUBAO")
            return 1

        if(o1.itemNo == "FM_JDBAITIAO")
            return -1
        if(o2.itemNo == "FM_JDBAITIAO")
            return 1

        return 0
    }
}
