package com.dalbenor.fms_native.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client over APIRequests. The server's base URL is the system property
 * fms.server (default http://localhost:8765/, the stub server on this machine). Callbacks are
 * posted to the main looper, so they run on the main thread whatever the VM is.
 */
public class APIClient {

    private static APIRequests apiRequests;

    public static synchronized APIRequests getInstance() {
        if (apiRequests == null) {
            Gson gson = new GsonBuilder().setLenient().create();
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("fms.server", "http://localhost:8765/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            apiRequests = retrofit.create(APIRequests.class);
        }
        return apiRequests;
    }

}
