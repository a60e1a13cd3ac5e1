package app.terminal;

/**
 * Base class for {@link TerminalProvider} implementations.
 */
abstract public class AbstractTerminalProvider implements TerminalProvider {
}
