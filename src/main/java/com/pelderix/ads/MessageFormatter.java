package com.pelderix.ads;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MessageFormatter {

    private static final Pattern INDEXED_PLACEHOLDER = Pattern.compile("[{](\\d+)[}]");
    private static final Pattern NAMED_PLACEHOLDER = Pattern.compile("[{]([^{}]+)[}]");

    /**
     * 模板字符串格式化，
     *
     * @param replacer 替换模式，{@link #NAMED_PLACEHOLDER} or {@link #INDEXED_PLACEHOLDER}
     * @param pattern  模板字符串
     * @param value    填充值
     * @return 填充后的字符串
     */
    public static String format(Pattern replacer, String pattern, Object value) {
        // A null value leaves the template untouched, placeholders included.
        if (value == null) {
            return pattern;
        }
        Matcher matcher = replacer.matcher(pattern);
        if (matcher.find()) {
            StringBuffer buff = new StringBuffer(pattern.length() + 100);
            boolean end;
            do {
                Object resolve = resolve(value, matcher.group(1));
                // Without appendReplacement the append position stays put, so the next append
                // copies an unresolved placeholder verbatim.
                if (resolve != null) {
                    // Quoted, so '$' and '\' in the value stay plain text.
                    matcher.appendReplacement(buff, Matcher.quoteReplacement(resolve.toString()));
                }
                end = matcher.find();
            } while (end);
            matcher.appendTail(buff);
            return buff.toString();
        }
        return pattern;
    }

    /**
     * 多级属性解析（支持Bean/Map）
     *
     * @param obj 根对象
     * @param ref 元素引用. eg: aa.bb.cc.xx
     * @return 元素对象
     */
    public static Object resolve(Object obj, String ref) {
        try {
            // e.g. "user.name" on a bean calls getUser() then getName(); a Map is looked up by key
            // at that step.
            String[] refs = ref.split("[.]");
            int len = refs.length;
            Object o = obj;
            for (int i = 0; i < len; i++) {
                String ks = refs[i];
                // A null at any step ends the chain with null.
                if (o == null) {
                    return null;
                } else if (o instanceof Map) {
                    Map m = (Map) o;
                    o = m.get(ks);
                } else {
                    try {
                        // getMethod finds only public getters; the field fallback sees only fields
                        // declared by the object's own class.
                        o = o.getClass()
                                .getMethod("get" + Character.toUpperCase(ks.charAt(0)) + ks.substring(1))
                                .invoke(o);
                    } catch (NoSuchMethodException ee) {
                        try {
                            Field field = o.getClass().getDeclaredField(ks);
                            field.setAccessible(true);
                            o = field.get(o);
                        } catch (NoSuchFieldException e) {
                            // A missing getter and field yield null rather than an error.
                            return null;
                        }
                    }
                }
            }
            return o;
        } catch (Exception e) {
            // Other failures, such as an empty segment from "a..b" on a bean, surface as
            // RuntimeException.
            throw new RuntimeException("get param value error", e);
        }
    }

}
