/*
 * Fills placeholders in a template with values looked up from an object. format scans the template
 * with the given pattern, and group 1 of each match is the reference. resolve walks that reference
 * as a dot-separated path through Maps, getter methods or declared fields.
 */
package com.pelderix.ads;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MessageFormatter {

    /**
     * Matches digits only: "{0}" gives the reference "0", looked up as a map key or a get0 getter.
     */
    private static final Pattern INDEXED_PLACEHOLDER = Pattern.compile("[{](\\d+)[}]");
    /**
     * Matches any text without braces, so "{user.name}" gives the path "user.name".
     */
    private static final Pattern NAMED_PLACEHOLDER = Pattern.compile("[{]([^{}]+)[}]");

    /**
     * 模板字符串格式化，
     *
     * @param placeholder 替换模式，{@link #NAMED_PLACEHOLDER} or {@link #INDEXED_PLACEHOLDER}
     * @param template 模板字符串
     * @param value    填充值
     * @return 填充后的字符串
     */
    public static String format(Pattern placeholder, String template, Object value) {
        if (value == null) {
            return template;
        }
        Matcher matcher = placeholder.matcher(template);
        if (matcher.find()) {
            StringBuffer buff = new StringBuffer(template.length() + 100);
            do {
                Object resolved = resolve(value, matcher.group(1));
                // If the value is null, nothing is appended, so the placeholder text stays in the
                // output as it was.
                if (resolved != null) {
                    // Quoted, so '$' and '\' in the value stay plain text.
                    matcher.appendReplacement(buff, Matcher.quoteReplacement(resolved.toString()));
                }
            } while (matcher.find());
            // Copies the text after the last placeholder.
            matcher.appendTail(buff);
            return buff.toString();
        }
        return template;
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
            String[] refs = ref.split("[.]");
            int len = refs.length;
            Object current = obj;
            for (int i = 0; i < len; i++) {
                String key = refs[i];
                // If the path reaches null partway, the result is null, not an exception.
                if (current == null) {
                    return null;
                } else if (current instanceof Map) {
                    Map map = (Map) current;
                    current = map.get(key);
                } else {
                    try {
                        // Key "name" calls getName(); an empty key, as in "a..b", fails at charAt
                        // and ends in the RuntimeException below.
                        current = current.getClass()
                                .getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1))
                                .invoke(current);
                    } catch (NoSuchMethodException ee) {
                        try {
                            // Searches only fields declared on the runtime class itself, not
                            // inherited ones.
                            Field field = current.getClass().getDeclaredField(key);
                            field.setAccessible(true);
                            current = field.get(current);
                        } catch (NoSuchFieldException e) {
                            return null;
                        }
                    }
                }
            }
            return current;
        } catch (Exception e) {
            // Wraps reflection failures, such as an exception thrown by a getter.
            throw new RuntimeException("get param value error", e);
        }
    }

}
