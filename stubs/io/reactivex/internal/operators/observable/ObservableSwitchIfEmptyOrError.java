// Own operator in RxJava's package (RxJava has none of this name), written from its caller MainQuickerLoader:
// mirrors the source, and when the source ends or fails without an item, switches to the other.
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class ObservableSwitchIfEmptyOrError<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final ObservableSource<? extends T> other;

    public ObservableSwitchIfEmptyOrError(ObservableSource<T> source, ObservableSource<? extends T> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        SwitchObserver<T> parent = new SwitchObserver<>(observer, other);
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class SwitchObserver<T> implements Observer<T> {
        final Observer<? super T> downstream;
        final ObservableSource<? extends T> other;
        final SequentialDisposable arbiter = new SequentialDisposable();
        /** True until an item arrives or the switch is made, so the other is subscribed at most once. */
        boolean empty = true;

        SwitchObserver(Observer<? super T> downstream, ObservableSource<? extends T> other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(Disposable d) {
            arbiter.replace(d);
        }

        @Override
        public void onNext(T t) {
            empty = false;
            downstream.onNext(t);
        }

        /** A source that fails after items passes the error on, so no item is given twice. */
        @Override
        public void onError(Throwable e) {
            if (empty) {
                switchToOther();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (empty) {
                switchToOther();
            } else {
                downstream.onComplete();
            }
        }

        private void switchToOther() {
            empty = false;
            other.subscribe(this);
        }
    }
}
