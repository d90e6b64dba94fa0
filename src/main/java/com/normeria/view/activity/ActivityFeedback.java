package com.normeria.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.normeria.BuildConfig;
import com.normeria.R;
import com.normeria.controller.Interface.ApiClient;
import com.normeria.controller.Interface.ApiInterface;
import com.normeria.controller.utility.CheckNetwork;
import com.normeria.model.bean.Model_ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's name, mobile, email and message to the feedback server.
 */
public class ActivityFeedback extends BaseActivity {
    EditText etName, etMobile, etEmail, etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etName = findViewById(R.id.feedback_et_name);
        etMobile = findViewById(R.id.feedback_et_mobile);
        etEmail = findViewById(R.id.feedback_et_email);
        etMessage = findViewById(R.id.feedback_et_message);
        findViewById(R.id.feedback_btn_submit).setOnClickListener(view -> submitFeedback());
    }

    // Function For Check Field Is Blank Or Not

    boolean isFilled(EditText editText) {
        if ((editText.getText() + "").trim().isEmpty()) {
            editText.setError(getString(R.string.error_message_required_field));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    // Function For Post Feedback

    void submitFeedback() {
        // Every field is checked, so each empty one shows its error
        boolean isOK = isFilled(etMessage) & isFilled(etEmail) & isFilled(etMobile) & isFilled(etName);
        if (!isOK || !CheckNetwork.checkInternet(this)) {
            return;
        }
        ApiInterface apiInterface = ApiClient.getClientContact().create(ApiInterface.class);
        apiInterface.insertFeedback(BuildConfig.app_key_feedback, getString(R.string.app_name), BuildConfig.VERSION_NAME,
                "Android", etName.getText() + "", etMobile.getText() + "", etEmail.getText() + "",
                etMessage.getText() + "", "").enqueue(new Callback<Model_ApiResponse>() {
            // The answer may come on another thread, so it is shown on the main one
            @Override
            public void onResponse(Call<Model_ApiResponse> call, Response<Model_ApiResponse> response) {
                runOnUiThread(() -> showResult(response.body()));
            }

            @Override
            public void onFailure(Call<Model_ApiResponse> call, Throwable t) {
                runOnUiThread(() -> showResult(null));
            }
        });
    }

    // Function For Show Server's Message, Closing The Form Once Feedback Is Taken

    void showResult(Model_ApiResponse apiResponse) {
        if (apiResponse == null) {
            Toast.makeText(this, R.string.feedback_failed_message, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_LONG).show();
        if (Integer.valueOf(1).equals(apiResponse.getIsResult())) {
            finish();
        }
    }
}
