package com.torrinor.paste.ocr.screen.text.copypastetrial;

import com.google.firebase.functions.n_2;

import h4.c_2;
import h4.l_2;

import s6.e_2;
import s6.j_2;
import s6.o_2;

class RequestMapper implements c_2<n_2, j_2> {
        RequestMapper(AllScans target) {
        }
        @Override
        public j_2 a(l_2<n_2> task) {
            e_2 gson = new e_2();
            String result = task.m().a();

            return o_2.c(gson.k(result));
        }
    }
