package app.terminal;

/**
 * The parser state handed to block parsers and starters; DocumentParser implements it.
 */
public interface TerminalConfig {
}
