package inlines;

/**
 * The inline parser that DocumentParser is given; block parsers receive it in applyState.
 */
public interface InlineProcessor {
}
