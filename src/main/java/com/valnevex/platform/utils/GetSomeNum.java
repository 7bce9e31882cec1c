/*
 * Builds a four-character string of distinct random digits 0 to 9; the set drops repeats, so
 * drawing continues until four differ.
 */
package com.valnevex.platform.utils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class GetSomeNum {

    public static String getSomeNum() {
        Random rand = new Random();
        Set<Integer> set = new HashSet<Integer>();
        while (set.size() < 4) {
            set.add(rand.nextInt(10));
        }
        // Digits come out in the HashSet's iteration order, not the order they were drawn.
        StringBuffer sb = new StringBuffer();
        Iterator<Integer> it = set.iterator();
        while (it.hasNext()) {
            sb.append("" + it.next());
        }
        return sb.toString();
    }
}
