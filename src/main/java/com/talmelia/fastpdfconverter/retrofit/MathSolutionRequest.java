/*
 * Request body for the solve call, built from one LaTeX expression with empty OCR text, input form
 * "Image", both skip flags set true and a fixed client-info object. Unlike the image request, it
 * carries no timestamp, reports platform "ios" and has no accessors.
 */
package com.talmelia.fastpdfconverter.retrofit;

import org.json.JSONException;
import org.json.JSONObject;

public class MathSolutionRequest
{
    String latexExpression;
    String ocrText;
    String inputForm;
    JSONObject clientInfo;
    boolean skipGraphOutput;
    boolean skipBingVideoEntity;

    public MathSolutionRequest(String latexExpr)
    {
        this.latexExpression = latexExpr;
        this.ocrText = "";
        this.inputForm = "Image";
        this.skipGraphOutput = true;
        this.skipBingVideoEntity = true;

        JSONObject json = new JSONObject();
        try
        {
            json.put("app", "Math");
            json.put("platform", "ios");
            json.put("configuration", "Dev");
            json.put("version", "1.0.135");
            json.put("mkt", "en-us");
        } catch (JSONException ex)
        {
            ex.printStackTrace();
        }

        this.clientInfo = json;
    }
}
