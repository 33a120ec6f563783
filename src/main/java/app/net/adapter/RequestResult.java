/*
 * Immutable load state. Three shared constants cover running (code 0), success (200) and lost
 * network (-1), the last matching ApiResponse's -1, while failure builds a FAILED instance
 * carrying the server's code and message.
 */
package app.net.adapter;

/** The load state of a paged list or a request. */
public final class RequestResult {
    public enum Status {
        RUNNING, SUCCESS, FAILED, NET_INTERRUPT
    }

    public static final RequestResult RUNNING_STATE = new RequestResult(Status.RUNNING, 0, null);
    public static final RequestResult SUCCESS_STATE = new RequestResult(Status.SUCCESS, 200, null);
    public static final RequestResult NET_INTERRUPT = new RequestResult(Status.NET_INTERRUPT, -1, null);
    /**
     * The lower-case aliases point at the same instances, so == gives the same answer with either
     * name.
     */
    public static final RequestResult running = RUNNING_STATE;
    public static final RequestResult success = SUCCESS_STATE;
    public static final RequestResult netInterrupt = NET_INTERRUPT;

    public final Status status;
    public final int code;
    public final String message;

    private RequestResult(Status status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    /**
     * Each call makes a new object, so test for failure by status rather than by identity.
     */
    public static RequestResult failure(int code, String message) {
        return new RequestResult(Status.FAILED, code, message);
    }
}
