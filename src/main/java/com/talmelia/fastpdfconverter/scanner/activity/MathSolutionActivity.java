/*
 * Turns a photo of a math problem into worked steps through two chained network calls. The bitmap
 * must be set through setBitmap before launch. onCreate builds the service and the adapter, sets
 * up the list, then starts the first call. The image goes out as Base64 JPEG, and the LaTeX from a
 * non-error reply feeds the second call. That call's nested result is parsed into a MathSolution,
 * whose problem text and actions fill the screen. Both calls run on the io scheduler and deliver
 * on the main thread.
 */
package com.talmelia.fastpdfconverter.scanner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.Utils.Util;
import com.talmelia.fastpdfconverter.databinding.ActivityMathSolutionBinding;
import com.talmelia.fastpdfconverter.retrofit.ApiService;
import com.talmelia.fastpdfconverter.retrofit.ImageToTextRequest;
import com.talmelia.fastpdfconverter.retrofit.ImageToTextResponse;
import com.talmelia.fastpdfconverter.retrofit.MathSolutionRequest;
import com.talmelia.fastpdfconverter.retrofit.MathSolutionResponse;
import com.talmelia.fastpdfconverter.retrofit.RestApi;
import com.talmelia.fastpdfconverter.scanner.adapter.MathSolutionAdapter;
import com.talmelia.fastpdfconverter.scanner.model.MathSolution;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MathSolutionActivity extends AppCompatActivity
{
    ActivityMathSolutionBinding binding;
    MathSolutionAdapter mathSolutionAdapter;
    /**
     * Static so the caller can hand the image in before launch; nothing here clears it after use.
     */
    public static Bitmap bitmap;
    public static void setBitmap(Bitmap b)
    {
        bitmap = b;
    }

    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MathSolutionActivity.this, R.layout.activity_math_solution);
        apiService = RestApi.getMathScanApiClient().create(ApiService.class);
        mathSolutionAdapter = new MathSolutionAdapter(MathSolutionActivity.this);
        initView();
        getImageToTextApiData();
    }

    public void initView()
    {
        binding.solutionListView.setLayoutManager(new LinearLayoutManager(MathSolutionActivity.this));
        binding.solutionListView.setAdapter(mathSolutionAdapter);

        binding.btnBack.setOnClickListener(v -> finish());
    }

    public void getImageToTextApiData()
    {
        // With no connection, nothing is sent and no message is shown, so the list stays empty.
        if (Util.isNetworkConnected(MathSolutionActivity.this))
        {
            String base64Bitmap;

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting and gives the largest payload;
            // Base64.DEFAULT also inserts line breaks into the encoded string that is sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            base64Bitmap = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            ImageToTextRequest request = new ImageToTextRequest(base64Bitmap);

            apiService.getImageToText(request).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImageToTextResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(MathSolutionActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ImageToTextResponse imageToTextResponse) {

                            Log.e("------>", new Gson().toJson(imageToTextResponse));
                            // An error reply is only logged above: no message appears and the
                            // second call is not made.
                            if (!imageToTextResponse.isError())
                            {
                                getMathSolutionApiData(imageToTextResponse);
                            }
                        }
                    });
        }
    }

    public void getMathSolutionApiData(ImageToTextResponse response)
    {
        if (Util.isNetworkConnected(MathSolutionActivity.this))
        {
            // Only the LaTeX text from the first reply is passed on; the rest of that response
            // goes unused.
            MathSolutionRequest request = new MathSolutionRequest(response.getLatex());

            apiService.getMathSolution(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MathSolutionResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(MathSolutionActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(MathSolutionResponse mathSolutionResponse)
                        {
                            try
                            {
                                // The solution arrives as a JSON string in the custom data of the
                                // first action of the first tag of the first result.
                                JSONObject jsonObject = new JSONObject( mathSolutionResponse.getResults().get(0).getTags()
                                        .get(0).getActions().get(0).getCustomData() );

                                // previewText holds a second JSON document inside a string; it is
                                // parsed into a JSONObject, whose text Gson then maps to
                                // MathSolution.
                                String previewText = jsonObject.getString("previewText");
                                JSONObject previewJson = new JSONObject(previewText);

                                Gson gson = new Gson();
                                MathSolution mathSolution = gson.fromJson(previewJson.toString(), MathSolution.class);
                                setSolutionData(mathSolution);
                            } catch (JSONException e)
                            {
                                // A parse failure goes to the same handler as a network error, so
                                // the user sees the same retry message.
                                onError(e);
                            }
                        }
                    });
        }
    }

    public void setSolutionData(MathSolution mathSolution)
    {
        // The problem text fills the header view, and the action list becomes the steps the
        // adapter shows.
        binding.mathQuestion.setDisplayText(mathSolution.getMathSolverResult().getProblem());

        List<MathSolution.Action> actionList = mathSolution.getMathSolverResult().getActions();
        mathSolutionAdapter.setStepsList(actionList);
    }
}
