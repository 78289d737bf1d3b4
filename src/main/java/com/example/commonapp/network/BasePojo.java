/*
 * Holds the common JSON envelope that the request tasks parse each response into; payloads stay
 * raw JsonElement values for later typed decoding.
 */
package com.example.commonapp.network;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

public class BasePojo {

    @Expose
    public JsonElement result;
    @Expose
    public String code;
    @Expose
    public JsonElement res_meta;
    /**
     * A reply that omits msg still leaves a non-null String here.
     */
    @Expose
    public String msg = "";
    @Expose
    public int total;
    @Expose
    public JsonElement data;
    @Expose
    public String response;
    @Expose
    public boolean success;
    @Expose
    public JsonElement info;
    @Expose
    public String reason;
    @Expose
    public int error_code;

}
