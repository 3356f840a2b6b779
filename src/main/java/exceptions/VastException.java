package exceptions;

/** A VAST document that could not be read. */
public class VastException extends Exception {
    public VastException(String message) {
        super(message);
    }
}
