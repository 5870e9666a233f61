package request;

import com.hb.common.net.Results;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of one server answer: a success envelope goes to onSuccessResult, a failure envelope
 * or a transport error to onFailError (code -1 for transport errors).
 */
public abstract class ResultCallback<T> implements Observer<Results<T>> {

    public abstract void onSuccessResult(T data);

    public abstract void onFailError(int code, String msg);

    /**
     * The Disposable is not kept, so nothing here can cancel the request.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Results<T> results) {
        if (results.isSuccess()) {
            // data may be null even when the code is 200.
            onSuccessResult(results.data);
        } else {
            onFailError(results.code, results.msg);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // -1 marks transport errors, such as a timeout, no network or a body that could not be
        // parsed. msg may be null.
        onFailError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
