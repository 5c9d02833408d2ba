package com.bralerix.plugin.request.model;

/**
 * The envelope of a resource file or a server answer: its payload sits under "data".
 */
public class ResultData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
