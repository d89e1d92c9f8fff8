package com.torrinor.paste.ocr.screen.text.copypastetrial;

import com.google.firebase.functions.HttpsCallableResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class RequestMapper implements Continuation<HttpsCallableResult, JsonElement> {
        RequestMapper(AllScans target) {
        }
        @Override
        public JsonElement then(Task<HttpsCallableResult> task) {
            Gson gson = new Gson();
            Object result = task.getResult().getData();

            return JsonParser.parseString(gson.toJson(result));
        }
    }
