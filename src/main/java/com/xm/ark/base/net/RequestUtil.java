/*
 * Sends JSON requests through a BaseNetController and turns each reply into a typed model wrapped
 * in ApiResponse. request builds the body with creatParameter, sets the URL and method, and
 * attaches Volley listeners. The success listener parses the reply with Gson. The error listener
 * turns errors into either a flagged model or a bare failure. Each outcome reaches the caller
 * through the given callback.
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.PhoneNumberCallback;

public class RequestUtil {

    /**
     * Returns an empty object when no filler is given. If the filler throws, the exception is
     * printed and whatever it had already put is still sent.
     */
    private static JSONObject creatParameter(@Nullable PhoneNumberCallback<JSONObject> paramsFiller) {
        JSONObject json = new JSONObject();

        if (paramsFiller == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return json;
        }

        try {
            paramsFiller.accept(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return json;
    }

    public static <T extends BaseModel> void request(
            BaseNetController baseNetController,
            Object tag, int method, String subPath,
            final Class<T> modelClass,
            @Nullable PhoneNumberCallback<JSONObject> paramsFiller,
            @NonNull final PhoneNumberCallback<ApiResponse<T>> callback) {
        baseNetController.requestBuilder()
                .Url(baseNetController.getUrl(subPath))
                .Json(creatParameter(paramsFiller))
                .Success(new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The whole JSON reply is mapped onto modelClass with Gson's default
                            // settings. Any exception here, including one from setSuccess, turns
                            // into ApiResponse.failure.
                            Gson gson = new GsonBuilder().create();
                            T model = gson.fromJson(response.toString(), modelClass);
                            model.setSuccess(true);
                            callback.accept(ApiResponse
                                    .success(modelClass.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ApiResponse
                                    .failure());
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A server-reported error is delivered as ApiResponse.success. It carries
                        // a fresh model with success set to false and the server's error code, so
                        // callers must check the model's flag and not only the wrapper.
                        if (error instanceof QuavafenServerError) {
                            QuavafenServerError quavafenServerError = (QuavafenServerError) error;
                            try {
                                // Needs an accessible no-argument constructor on T. If creating
                                // the model fails, control falls through to the plain failure
                                // below.
                                T model = modelClass.newInstance();
                                model.setCode(quavafenServerError.getErrorCode());
                                model.setSuccess(false);
                                callback.accept(ApiResponse
                                        .success(modelClass.cast(model)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Other error types and failed model creation all end here, with no model
                        // attached.
                        callback.accept(ApiResponse
                                .failure());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .Method(method)
                .build().request();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    public static <T> void post(Object tag, String url,
                                        final Class<T> modelClass,
                                        PhoneNumberCallback<JSONObject> paramsFiller,
                                        final PhoneNumberCallback<ApiResponse<T>> callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

}
