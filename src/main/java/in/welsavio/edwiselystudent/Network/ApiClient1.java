package in.welsavio.edwiselystudent.Network;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * The same client as ApiClient, under the name that the comment sheet calls.
 */
public class ApiClient1 {

    public static Retrofit getClient1(Context context, String baseUrl) {
        return ApiClient.getClient1(context, baseUrl);
    }
}
