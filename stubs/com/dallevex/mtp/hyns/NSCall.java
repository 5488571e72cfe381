// Stand-in for the NS SDK (outside code, not served): one prepared call whose answer is of type T.
package com.dallevex.mtp.hyns;

public interface NSCall<T> {

    /** Sends the call and waits for its answer; a failed transport or answer throws. */
    T execute() throws Exception;
}
