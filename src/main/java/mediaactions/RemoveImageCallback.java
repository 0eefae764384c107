package mediaactions;

/** The tile whose picture is to be removed. */
public interface RemoveImageCallback {
}
