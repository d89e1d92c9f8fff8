/*
 * Abstract database type exposing a RecognizedDao accessor and a shared volatile instance slot.
 */
package com.calnodor.recognizer.db;

import dao.RecognizedDao;

import f1.m_2;

public abstract class RecognizedDatabase extends m_2 {
    public abstract RecognizedDao getRecognizedDao();
    public static volatile RecognizedDatabase instance;
}
