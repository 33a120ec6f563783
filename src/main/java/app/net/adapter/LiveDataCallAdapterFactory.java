/*
 * Retrofit asks this factory about each interface method; it claims only parameterized LiveData
 * return types. The adapter it builds returns a LiveData that enqueues the Retrofit call on its
 * first activation and posts one value when the call answers. The type argument picks the mode:
 * Response<T> posts the raw Retrofit response, or null on failure, and any other type posts the
 * parsed body or a built ApiResponse.
 */
package app.net.adapter;

import androidx.lifecycle.LiveData;

import com.milavia.coverface.R;

import display.util.ScreenInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit interfaces return {@code LiveData<ApiResponse<T>>} (or {@code LiveData<Response<T>>}).
 * The call starts when the LiveData first becomes active. An HTTP or IO failure posts an ApiResponse
 * with code -1 and the app's "no network" text (net_io_exception); an HTTP error status posts one
 * whose code is that status.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next factory, so a bare LiveData with no type
        // argument is refused as well.
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean raw = getRawType(bodyType) == Response.class;
        // Retrofit parses the body as this type: LiveData<Response<User>> gives User, while
        // LiveData<ApiResponse<User>> gives ApiResponse<User>.
        Type responseType = raw ? getParameterUpperBound(0, (ParameterizedType) bodyType) : bodyType;
        return new CallAdapter<Object, LiveData<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public LiveData<Object> adapt(Call<Object> call) {
                return new LiveData<Object>() {
                    final AtomicBoolean started = new AtomicBoolean();

                    @Override
                    protected void onActive() {
                        // onActive runs each time the observer count goes from zero to one. The
                        // flag makes later activations keep the first result, because a Retrofit
                        // Call can be enqueued only once.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> c, Response<Object> response) {
                                if (raw) {
                                    postValue(response);
                                } else if (response.isSuccessful() && response.body() != null) {
                                    postValue(response.body());
                                } else {
                                    // Any non-2xx status or empty body lands here. For example,
                                    // HTTP 404 becomes ApiResponse(404, the status reason, null),
                                    // and a 204 with no body becomes code 204.
                                    postValue(new ApiResponse<>(response.code(), response.message(), null));
                                }
                            }

                            @Override
                            public void onFailure(Call<Object> c, Throwable t) {
                                postValue(raw ? null : new ApiResponse<>(-1,
                                        ScreenInfo.appContext.getString(R.string.net_io_exception), null));
                            }
                        });
                    }
                };
            }
        };
    }
}
