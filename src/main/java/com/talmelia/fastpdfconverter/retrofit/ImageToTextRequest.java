/*
 * Request body for the image-to-text call, holding the image data string, input form "Image", a
 * fixed client-info JSON object and the creation time in milliseconds. The constructor fills every
 * field, and getters and setters expose them.
 */
package com.talmelia.fastpdfconverter.retrofit;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageToTextRequest
{
    JSONObject clientInfo;
    String data;
    String inputForm;
    long timestamp;

    public ImageToTextRequest(String data)
    {
        this.data = data;
        this.inputForm = "Image";

        // If a put fails, the exception is only printed and clientInfo still gets assigned,
        // holding whatever keys were added before the failure.
        JSONObject json = new JSONObject();
        try
        {
            json.put("app", "Math");
            json.put("platform", "android");
            json.put("configuration", "Dev");
            json.put("version", "1.0.135");
            json.put("mkt", "en-us");
        } catch( JSONException ex)
        {
            ex.printStackTrace();
        }

        this.clientInfo = json;
        // The time is taken at construction, not at send time, so a reused request keeps its first
        // time unless setTimestamp changes it.
        this.timestamp = System.currentTimeMillis();
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getInputForm() {
        return inputForm;
    }

    public void setInputForm(String inputForm) {
        this.inputForm = inputForm;
    }

    public JSONObject getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(JSONObject clientInfo) {
        this.clientInfo = clientInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
