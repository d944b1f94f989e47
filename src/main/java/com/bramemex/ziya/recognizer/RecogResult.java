package com.bramemex.ziya.recognizer;

/**
 * What a recognition ended with: the candidate texts, best first.
 */
public class RecogResult {

    public String[] resultsRecognition = new String[0];
}
