/*
 * Sends each item the RxJava stream emits to either onSuccess or handleFailure. onNext casts the
 * item and passes it to handleResponse, which wraps it in ArkResult to read a status code. Success
 * codes go to onSuccess; other codes go to ArkUtil.handleErrorCode and then to handleFailure. A
 * null response or a thrown exception goes through the final onError, which logs it and reports
 * code Integer.MIN_VALUE with a localized message.
 */
package com.duowan.base;

import com.duowan.taf.jce.JceStruct;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.ui.ICompositeDisposable;
import com.synolix.ox.utils.Kits;
import com.dallevex.ark.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class ArkObserver<T extends JceStruct> implements Observer {

    private ICompositeDisposable compositeDisposable;


    @Override
    public void onSubscribe(Disposable d) {
        // With no container, or one holding no composite, the Disposable is not recorded, and
        // whoever subscribed must dispose it.
        if (null == compositeDisposable || null == compositeDisposable.getCompositeDisposable()) {
            return;
        }
        compositeDisposable.getCompositeDisposable().add(d);
    }

    public void handleResponse(@NonNull T response) {
        try {
            // Checked despite the annotation, because the cast in onNext can pass null through.
            if (response == null) {
                onError(new IllegalArgumentException("response is null"));
            } else {
                ArkResult<T> result = ArkResult.create(response);
                if (result.isOk()) {
                    onSuccess(response);
                } else {
                    // The shared error-code handler runs before the subclass hook, so it sees
                    // every non-success code first.
                    ArkUtil.handleErrorCode(result.getCode());
                    handleFailure(result.getCode(), result.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown from onSuccess or handleFailure also lands here, and the
            // subclass then gets the generic error code instead of the real one.
            onError(e);
        }
    }

    @Override
    public void onNext(@NonNull Object o) {
        // The cast cannot check T at run time, so a JceStruct of another type reaches
        // handleResponse unchecked.
        handleResponse((T) o);
    }

    @Override
    public final void onError(Throwable e) {
        // Final, so every error path reports the same sentinel code, Integer.MIN_VALUE, which no
        // status code from ArkResult can be confused with.
        e.printStackTrace();
        Timber.e(e.toString());
        handleFailure(Integer.MIN_VALUE, Kits.Res.getString(R.string.ox_error));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Default only logs; subclasses override it to react to failures, including the sentinel code
     * from onError.
     */
    public void handleFailure(int code, String msg) {
        Timber.e("onError , code = " + code + " msg = " + msg);
    }

    public abstract void onSuccess(@NonNull T response);
}
