package in.welsavio.edwiselystudent.Network;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * The client that the comment screens use; it is the app's one API client.
 */
public class ApiClient1 {

    public static Retrofit getClient1(Context context, String baseUrl) {
        return ApiClient.getClient1(context, baseUrl);
    }
}
