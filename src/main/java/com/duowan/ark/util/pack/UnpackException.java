/*
 * Unchecked exception for unpacking errors; the constructors forward message and cause to
 * RuntimeException unchanged.
 */
package com.duowan.ark.util.pack;

public class UnpackException extends RuntimeException {

    private static final long serialVersionUID = -4218633413237051053L;

    public UnpackException() {
        super();
    }

    public UnpackException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnpackException(String detailMessage) {
        super(detailMessage);
    }

    public UnpackException(Throwable throwable) {
        super(throwable);
    }

}
