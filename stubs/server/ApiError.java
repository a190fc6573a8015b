// Part of the stand-in for the app's backend (stubs/server): a refused call, answered as {code, msg}.
package server;

final class ApiError extends Exception {

    final int code;

    ApiError(String msg) {
        this(0, msg);
    }

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
