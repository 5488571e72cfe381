package com.synolix.scaffold.service;

import android.content.Context;

import com.dallevex.mtp.hyns.NSCall;
import com.synolix.ox.moduleservice.IHalService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The "/hal/service" provider: keeps the session (user id and token) that server calls carry, and runs
 * NS calls on the io scheduler.
 */
public class HalService implements IHalService {
    private long uid;
    private String sessionId;

    @Override
    public void init(Context context) {
    }

    /** App's start hands on the stored login (udb id and token): a signed-in one becomes the session. */
    @Override
    public void reportEvent(long uid, String eventId) {
        Timber.tag("HalService").d("report %s for %d", eventId, uid);
        if (uid != 0) {
            login(uid, eventId);
        }
    }

    @Override
    public synchronized void reset() {
        uid = 0;
        sessionId = null;
    }

    @Override
    public <T> Observable<T> request(NSCall<T> nsCall) {
        return Observable.fromCallable(nsCall::execute).subscribeOn(Schedulers.io());
    }

    @Override
    public synchronized void updateSession(long uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    @Override
    public synchronized String getSessionId() {
        return sessionId;
    }

    @Override
    public void login(long uid, String token) {
        updateSession(uid, token);
    }

    @Override
    public void logout() {
        reset();
    }

    @Override
    public synchronized String getUserId() {
        return String.valueOf(uid);
    }
}
