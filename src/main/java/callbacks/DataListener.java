package callbacks;

/**
 * Host of the SDK's screens that hands them data; the screens keep a reference while attached.
 */
public interface DataListener {
}
