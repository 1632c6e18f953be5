/*
 * Lazily builds one shared Retrofit on the base URL from the app's string resources and creates
 * service proxies from it. Calls whose return type is an RxJava 2 Observable, Single or
 * Completable have any error replaced by a RetrofitException. That exception carries a kind and,
 * for HTTP errors, the response plus the Retrofit needed to convert the error body. The three
 * public static flags are plain shared state that other code sets and clears. The first create
 * call reads the base URL through the app instance, so that instance must already exist.
 */
package com.pelnorio.android.mycommunity.core.retrofit;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend services on the configured base URL. Calls returning RxJava 2 types fail with
 * a {@link RetrofitException}. The static flags tell the loads to bypass their caches.
 */
public class ServiceFactory {

    /** Set by a pull to refresh until the screen resumes. */
    public static boolean forceRefresh;
    /** Set when a payment finished; the dashboard turns it into forceRefresh on resume. */
    public static boolean pendingRefresh;
    /** Set by the charges screen when a payment was completed. */
    public static boolean forceReload;

    /**
     * Built on the first create call and reused after that; it is guarded by the class lock that
     * create holds.
     */
    private static Retrofit retrofit;

    /**
     * The method is synchronized so that concurrent first calls build only one Retrofit.
     */
    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // Retrofit asks the call adapter factories in the order they were added. The RxJava 1
            // factory comes first and returns null for RxJava 2 types, so those fall through to
            // the error-mapping factory.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyCommunityApp.getInstance().getString(R.string.api_base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(new ErrorMappingCallAdapterFactory())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * A 403 HttpException gives MISSING_PERMISSION and another code, e.g. 500, gives HTTP; both
     * keep the response. An IOException such as a failed connection gives NETWORK, and anything
     * else gives UNEXPECTED. Those last two carry no response, so getErrorBodyAs returns null for
     * them.
     */
    private static RetrofitException map(Throwable throwable, Retrofit retrofit) {
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            RetrofitException.Kind kind = http.code() == 403 ? RetrofitException.Kind.MISSING_PERMISSION : RetrofitException.Kind.HTTP;
            return new RetrofitException(throwable, kind, http.response(), retrofit);
        }
        RetrofitException.Kind kind = throwable instanceof IOException ? RetrofitException.Kind.NETWORK : RetrofitException.Kind.UNEXPECTED;
        return new RetrofitException(throwable, kind, null, retrofit);
    }

    /**
     * Lets the stock RxJava 2 factory build the adapter, then wraps the stream it produces.
     */
    private static final class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {

        private final RxJava2CallAdapterFactory rxJava2 = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rxJava2.get(returnType, annotations, retrofit);
            // Null means the return type is not an RxJava 2 type, so Retrofit moves on to the next
            // factory.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Results of other types, such as Flowable or Maybe, are returned unchanged,
                    // and their errors reach subscribers as they are.
                    Object result = adapter.adapt(call);
                    if (result instanceof Observable) {
                        // The mapping is passed the Retrofit the adapter was built for, so the
                        // error body can be converted later.
                        return ((Observable<?>) result).onErrorResumeNext((Throwable t) -> Observable.error(map(t, retrofit)));
                    }
                    if (result instanceof Single) {
                        return ((Single<?>) result).onErrorResumeNext((Throwable t) -> Single.error(map(t, retrofit)));
                    }
                    if (result instanceof Completable) {
                        return ((Completable) result).onErrorResumeNext(t -> Completable.error(map(t, retrofit)));
                    }
                    return result;
                }
            };
        }
    }
}
