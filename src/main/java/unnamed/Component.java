package unnamed;

/**
 * A part of a screen that an event can carry to its handlers (see Event.getComponents).
 */
public interface Component {
}
