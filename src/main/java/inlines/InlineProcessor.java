package inlines;

/**
 * The inline parser that DocumentParser is given; block parsers receive it in parseInlines.
 */
public interface InlineProcessor {
}
