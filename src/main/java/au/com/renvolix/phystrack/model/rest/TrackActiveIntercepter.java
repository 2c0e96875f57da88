package au.com.renvolix.phystrack.model.rest;

import au.com.renvolix.phystrack.utils.CookieUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored session cookie with every request. The stored value is the whole Set-Cookie
 * header, so only its name=value part goes out.
 */
public class TrackActiveIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = CookieUtils.getCookie();
        if (!"".equals(cookie)) {
            request = request.newBuilder().header("Cookie", cookie.split(";")[0]).build();
        }
        return chain.proceed(request);
    }
}
