package app.markdown;

import inlines.InlineProcessor;

/**
 * An inline parser that also reads link reference definitions.
 */
public interface LinkReferenceDefinitionProcessor extends InlineProcessor {

    /**
     * Returns how many characters a leading {@code [label]: destination "title"} definition
     * takes, or 0 when the text does not start with one.
     */
    int parseReference(String text);
}
