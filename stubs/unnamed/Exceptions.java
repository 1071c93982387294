// Adapter: the exception bases of unnamed/ValidationException.java and LinkException.java. MessageException(message)
// is com.google.firebase.FirebaseException; DetailedException(message, reason) stands for Firebase Auth's
// FirebaseAuthException (code, message), not served (its stand-in is final), so it is a FirebaseException too.
package unnamed;

import com.google.firebase.FirebaseException;

class MessageException extends FirebaseException {
    MessageException(String message) {
        super(message);
    }
}

class DetailedException extends FirebaseException {
    /**
     * Only stored here; FirebaseAuthException gives its code through getErrorCode(), which this
     * class lacks.
     */
    public final String reason;

    DetailedException(String message, String reason) {
        super(message);
        this.reason = reason;
    }
}
