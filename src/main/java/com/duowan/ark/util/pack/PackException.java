/*
 * Unchecked exception for packing errors; each constructor passes message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.duowan.ark.util.pack;

public class PackException extends RuntimeException {

    private static final long serialVersionUID = -4218633413237051053L;

    public PackException() {
        super();
    }

    public PackException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PackException(String detailMessage) {
        super(detailMessage);
    }

    public PackException(Throwable throwable) {
        super(throwable);
    }

}
