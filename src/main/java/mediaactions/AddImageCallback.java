package mediaactions;

/** The tile a picture was asked for. */
public interface AddImageCallback {
}
