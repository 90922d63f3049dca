/*
 * Checked exception carrying an integer error code, which is set to 1 when it is built from a
 * message.
 */
package math.numerics;

public final class ParserException extends Exception {

    private int errorcode;

    public ParserException(int errorcode) {
        this.errorcode=errorcode;
    }

    public ParserException(String message) {
        super(message);
        this.errorcode=1;
    }

    public int getErrorCode() {
        return errorcode;
    }
}
