package com.torrinor.paste.ocr.screen.text.copypastetrial;

import com.google.firebase.functions.n_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class RequestMapper implements Continuation<n_2, JsonElement> {
        RequestMapper(AllScans target) {
        }
        @Override
        public JsonElement then(Task<n_2> task) {
            Gson gson = new Gson();
            Object result = task.getResult().a();

            return JsonParser.parseString(gson.toJson(result));
        }
    }
