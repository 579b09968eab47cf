/*
 * Declares two JSON POST calls that return RxJava observables: one sends an image and yields an
 * ImageToTextResponse, the other sends a LaTeX expression and yields a MathSolutionResponse. Both
 * send the same fixed headers, and the math screen chains them in that order.
 */
package com.talmelia.fastpdfconverter.retrofit;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService
{
    @Headers({
            "accept:application/json",
            "content-type:application/json",
            "accept-encoding:gzip",
            "user-agent:okhttp/3.12.1",
            "Host:www.bing.com"
    })
    @POST("getlatex")
    Observable<ImageToTextResponse> getImageToText(@Body ImageToTextRequest imageToTextRequest);

    @Headers({
            "accept:application/json",
            "content-type:application/json",
            "accept-encoding:gzip",
            "user-agent:okhttp/3.12.1",
            "Host:www.bing.com"
    })
    @POST("solvelatex")
    Observable<MathSolutionResponse> getMathSolution(@Body MathSolutionRequest mathSolutionRequest);
}
