// Stand-in for Kalle's Headers (Kalle is not served): a case-insensitive multi-map of header names to values.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {
    public Headers() { super(String.CASE_INSENSITIVE_ORDER); }

    public void add(String key, String value) {
        List<String> values = get(key);
        if (values == null) put(key, values = new ArrayList<>());
        values.add(value);
    }

    public void set(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        put(key, values);
    }
}
