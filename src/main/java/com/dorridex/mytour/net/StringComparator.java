/*
 * Orders objects as Strings in natural lexicographic order. Each argument is cast, so a non-String
 * throws ClassCastException and a null argument throws NullPointerException.
 */
package com.dorridex.mytour.net;

import java.util.Comparator;

class StringComparator implements Comparator
{
    final BaseCallback outer;

    StringComparator(BaseCallback basecallback)
    {
        outer = basecallback;
        
    }

    public int compare(Object obj, Object obj1)
    {
        return compareStrings((String)obj, (String)obj1);
    }

    public int compareStrings(String s, String s1)
    {
        return s.compareTo(s1);
    }
}
