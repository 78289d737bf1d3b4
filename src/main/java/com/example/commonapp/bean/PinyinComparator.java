/*
 * Sorts ContactBean entries by their index value, with two index values pinned to the ends.
 */
package com.example.commonapp.bean;

import java.util.Comparator;

/**
 * 按索引排序，"@" 排在最前，"#" 排在最后
 */
public class PinyinComparator implements Comparator<ContactBean> {
    /**
     * Both indices must be non-null, or the equals call throws. Equal indices return 0 before the
     * other checks, so "@" against "@" ties. "A" against "#" gives -1, and "#" against "A" gives
     * 1.
     */
    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        if (o1.index.equals(o2.index)) {
            return 0;
        }
        if (o1.index.equals("@")||o2.index.equals("#")){
            return -1;
        }else if (o1.index.equals("#")||o2.index.equals("@")){
            return 1;
        }else {
            return o1.index.compareTo(o2.index);
        }
    }
}
