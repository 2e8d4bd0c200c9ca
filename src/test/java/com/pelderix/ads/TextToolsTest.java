/*
 * Plain JUnit checks of the string helpers FormBuilder, MessageFormatter, StringUnescaper and
 * JsonEscaper, each shown by a worked input and output.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.junit.Test;

public class TextToolsTest {
    private static final Pattern NAMED = Pattern.compile("[{]([^{}]+)[}]");

    @Test
    public void formBuilderEncodesAndParsesPairsInOrder() {
        String query = new FormBuilder().add("q", "a b&c").add("n", null).add("q", 2).encodeUtf8();
        // Spaces become +, & becomes %26, a null value becomes an empty one and 2 becomes its
        // text; repeated names stay, in the order they were added.
        assertEquals("q=a+b%26c&n=&q=2", query);

        // Each pair splits at its first =, so a=b=c gives b=c. bare gets an empty value, 100%
        // keeps its stray % and %41 decodes to A.
        List<FormBuilder.Pair> pairs = FormBuilder.parsePairs("a=b=c&bare&p=100%&x=%41");
        assertEquals(4, pairs.size());
        assertEquals("b=c", pairs.get(0).value);
        assertEquals("", pairs.get(1).value);
        assertEquals("100%", pairs.get(2).value);
        assertEquals("A", pairs.get(3).value);
        assertEquals("a=b%3Dc&bare=&p=100%25&x=A", FormBuilder.parse("a=b=c&bare&p=100%&x=%41").encodeUtf8());
    }

    @Test(expected = RuntimeException.class)
    public void formBuilderRejectsUnknownCharset() {
        new FormBuilder().add("a", "b").encode("no-such-charset");
    }

    /**
     * name has no getter and tags comes only from getTags, so resolving user.name and
     * user.tags.role reaches both a private field and a bean getter.
     */
    public static class User {
        private final String name = "ann";
        public Map<String, Object> getTags() {
            Map<String, Object> tags = new HashMap<>();
            tags.put("role", "admin");
            return tags;
        }
    }

    @Test
    public void messageFormatterFillsBeanMapAndFieldReferences() {
        Map<String, Object> root = new HashMap<>();
        root.put("user", new User());
        root.put("price", "$1 \\ off");
        // {missing} stays as written, and the $ and the backslash in a value are inserted
        // literally rather than read as replacement syntax.
        assertEquals("ann is admin, {missing} stays, $1 \\ off",
                MessageFormatter.format(NAMED, "{user.name} is {user.tags.role}, {missing} stays, {price}", root));
        assertEquals("{a}", MessageFormatter.format(NAMED, "{a}", null));
        assertNull(MessageFormatter.resolve(new User(), "nothing"));
        assertNull(MessageFormatter.resolve(root, "absent.deeper"));
    }

    @Test(expected = RuntimeException.class)
    public void messageFormatterFailsOnEmptySegment() {
        MessageFormatter.resolve(new User(), "name..length");
    }

    @Test
    public void unescaperDecodesEscapesInRange() {
        char[] text = "xx\\u004a\\u00e9\\t\\n\\\"\\q\\\\yy".toCharArray();
        // The third argument is a length, not an end: starting at 2 and taking 22 chars stops
        // before yy yet includes the final escaped backslash. The unknown escape \q gives q.
        assertEquals("J\u00e9\t\n\"q\\", StringUnescaper.unescape(text, 2, text.length - 4));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unescaperRejectsMalformedUnicode() {
        char[] text = "\\u12g4".toCharArray();
        StringUnescaper.unescape(text, 0, text.length);
    }

    @Test
    public void jsonEscaperEscapesForAJsonString() {
        assertEquals("", JsonEscaper.escape(null));
        assertEquals("a\\nb \\\"c\\\" \\\\d\\r\\t", JsonEscaper.escape("a\nb \"c\" \\d\r\t"));
    }
}
