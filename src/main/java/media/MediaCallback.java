package media;

/**
 * The row a media capture or upload was asked for, handed back with the answer. The screens in
 * the app take no capture, so it carries nothing yet.
 */
public interface MediaCallback {
}
