/*
 * Subclasses pass a Common_Functions and a shown progress dialog and implement onData; Retrofit
 * calls onResponse or onFailure, which first dismiss the dialog and then route the reply by its
 * JSON status.
 */
package in.welsavio.edwiselystudent.Network;

import android.app.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for the app's JSON replies: the loading dialog is closed, a reply with status 200 goes
 * to onData, the session-expiry reply (401) ends the session, and any other reply shows its message.
 */
public abstract class JsonCallback implements Callback<ResponseBody> {

    private final Common_Functions functions;
    private final Dialog progress;

    public JsonCallback(Common_Functions functions, Dialog progress) {
        this.functions = functions;
        this.progress = progress;
    }

    /**
     * Gets the whole reply; a JSONException it throws is caught in onResponse and shown as the
     * generic error.
     */
    protected abstract void onData(JSONObject reply) throws JSONException;

    /**
     * Override to handle errors another way; it receives server messages, the parse error text and
     * the network error text alike.
     */
    protected void onError(String message) {
        functions.showAlertDialogOK(message);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        progress.dismiss();
        try {
            // A missing body or non-JSON text throws here and goes to the catch.
            JSONObject reply = new JSONObject(response.body().string());
            int status = reply.getInt("status");
            if (status == 200) {
                onData(reply);
            } else if (status == 401) {
                functions.LoginExpired(reply.getString("message"));
            } else {
                onError(reply.getString("message"));
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by onData, so those show as the generic error too.
            onError(functions.getString(R.string.err_msg));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        progress.dismiss();
        onError(functions.getString(R.string.strErrorMessage));
    }
}
