/*
 * Declares an empty abstract base that implements ResponseListener with its own response type.
 */
package com.duowan.ark.http.v2;

public abstract class Function<Rsp>  implements ResponseListener<Rsp> {

}
