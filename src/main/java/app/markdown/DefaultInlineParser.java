/*
 * Recognises a link reference definition at the start of a text with one regular expression and
 * records it in references under a normalised label. It returns the length consumed, so the caller
 * can strip the definition and try again on what follows.
 */
package app.markdown;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads link reference definitions and keeps the first one for each label.
 */
public final class DefaultInlineParser implements LinkReferenceDefinitionProcessor {

    // label, ':', destination (in <> or without spaces, parentheses balanced), optional title, line end
    public static final Pattern REFERENCE = Pattern.compile(
            "\\[((?:\\\\.|[^\\\\\\[\\]]){1,999})\\]:[ \\t]*\\n?[ \\t]*"
            + "(<(?:\\\\.|[^<>\\n\\\\])*>|(?!<)(?:\\\\.|[^\\s()\\\\]|\\((?:\\\\.|[^\\s()\\\\])*\\))+)"
            + "(?:(?:[ \\t]*\\n[ \\t]*|[ \\t]+)(\"(?:\\\\.|[^\"\\\\])*\"|'(?:\\\\.|[^'\\\\])*'|\\((?:\\\\.|[^()\\\\])*\\)))?"
            + "[ \\t]*(?:\\n|\\z)");

    /**
     * Normalized label to {destination, title}; title is null when absent.
     */
    public final HashMap<String, String[]> references = new HashMap<>();

    @Override
    public final int parseReference(String text) {
        Matcher matcher = REFERENCE.matcher(text);
        if (!matcher.lookingAt()) {
            return 0;
        }
        // Trims the label, collapses runs of whitespace to one space, then lowercases and
        // uppercases it, so "[Foo  Bar]" and "[foo bar]" both become "FOO BAR".
        String label = matcher.group(1).trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT).toUpperCase(Locale.ROOT);
        // The regex accepts labels made only of whitespace. "[ ]" trims to empty and is rejected
        // with 0.
        if (label.isEmpty()) {
            return 0;
        }
        String destination = matcher.group(2);
        // "<a b>" loses its brackets and becomes "a b"; a bare destination is kept as it is.
        if (destination.startsWith("<")) {
            destination = destination.substring(1, destination.length() - 1);
        }
        String title = matcher.group(3);
        // putIfAbsent keeps the first definition. A later one with the same label is still
        // consumed but not stored. The title loses its enclosing quotes or parentheses.
        this.references.putIfAbsent(label, new String[]{destination, title == null ? null : title.substring(1, title.length() - 1)});
        // The match includes the line end, so the count covers the trailing newline.
        return matcher.end();
    }
}
