package com.bravafen.analytics.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Toasts, alerts and the messages of failed calls.
 */
public class AlertUtil {

    /** The "message" of an error body, else its text; empty when there is no body. */
    public static String getErrorMessage(ResponseBody errorBody) {
        if (errorBody == null) return "";
        try {
            String text = errorBody.string();
            try {
                return new JSONObject(text).optString("message", text);
            } catch (Exception notJson) {
                return text;
            }
        } catch (Exception e) {
            return getErrorMessage(e);
        }
    }

    /** The failure's message, or its name when it has none; never null. */
    public static String getErrorMessage(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    public static void showQuickToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showOkDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();
    }
}
