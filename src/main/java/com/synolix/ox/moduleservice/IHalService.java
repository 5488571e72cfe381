/*
 * Declares the contract for reporting events by user id, holding session and login state, and
 * turning an NSCall into an RxJava Observable. As an ARouter IProvider it also has init(Context).
 * DefaultService keeps no state, so its getters still return null after login or updateSession.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dallevex.mtp.hyns.NSCall;

import io.reactivex.Observable;

public interface IHalService extends IProvider {

    /**
     * User ids go in as a long here and in updateSession and login, but getUserId returns a
     * String.
     */
    void reportEvent(long uid, String eventId);

    void reset();

    <T> Observable<T> request(NSCall<T> nsCall);

    void updateSession(long uid ,String sessionId);

    String getSessionId();

    void login(long uid, String token);

    void logout();

    String getUserId();


    /**
     * No-op fallback: request, getSessionId and getUserId return null and the other methods do nothing.
     * Callers must handle a null Observable and a null session id.
     */
    class DefaultService implements IHalService {

        @Override
        public void reportEvent(long uid, String eventId) {

        }

        @Override
        public void reset() {

        }

        @Override
        public <T> Observable<T> request(NSCall<T> nsCall) {
            return null;
        }

        @Override
        public void updateSession(long uid, String sessionId) {

        }

        @Override
        public String getSessionId() {
            return null;
        }

        @Override
        public void login(long uid, String token) {
        }

        @Override
        public void logout() {
        }

        @Override
        public String getUserId() {
            return null;
        }

        @Override
        public void init(Context context) {

        }
    }
}
